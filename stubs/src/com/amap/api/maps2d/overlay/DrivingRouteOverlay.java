// Stand-in for AMap's driving route overlay (a helper class the map2d 6.0.0 jar does not ship):
// addToMap draws the path's polyline, a marker on each step (when node icons are shown) and on each
// through point (when those icons are shown), then the start and end markers; zoomToSpan moves the
// camera over the whole route. Subclasses may change the colour, the end icons or the end markers.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * The context argument is ignored, and there is no removeFromMap: the polyline and markers are
 * handed straight to the map and not kept, so this overlay cannot take them off again, while
 * AMap's overlay keeps what it draws and offers removeFromMap to remove it.
 */
public class DrivingRouteOverlay {
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    private final DrivePath mDrivePath;
    private final List<LatLonPoint> mThroughPoints;
    private boolean mNodeIconVisible = true;
    private boolean mThroughPointIconVisible = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        this(context, amap, path, start, end, new ArrayList<LatLonPoint>());
    }

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        mAMap = amap;
        mDrivePath = path;
        startPoint = latLng(start);
        endPoint = latLng(end);
        mThroughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void setThroughPointIconVisibility(boolean visible) {
        mThroughPointIconVisible = visible;
    }

    public void addToMap() {
        PolylineOptions line = new PolylineOptions().color(getDriveColor()).width(18).add(startPoint);
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                line.add(latLng(point));
            }
            if (mNodeIconVisible && !step.getPolyline().isEmpty()) {
                mAMap.addMarker(new MarkerOptions().position(latLng(step.getPolyline().get(0)))
                        .title(step.getInstruction()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            }
        }
        mAMap.addPolyline(line.add(endPoint));
        if (mThroughPointIconVisible) {
            for (LatLonPoint point : mThroughPoints) {
                mAMap.addMarker(new MarkerOptions().position(latLng(point)));
            }
        }
        addStartAndEndMarker();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                bounds.include(latLng(point));
            }
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    protected void addStartAndEndMarker() {
        mAMap.addMarker(new MarkerOptions().position(startPoint).icon(getStartBitmapDescriptor()).title("起点"));
        mAMap.addMarker(new MarkerOptions().position(endPoint).icon(getEndBitmapDescriptor()).title("终点"));
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    private static LatLng latLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
