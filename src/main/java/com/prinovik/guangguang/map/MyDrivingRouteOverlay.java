/*
 * Draws a driving route on an Amap 2D map with a caller-chosen line color. The color is set
 * through setView and returned by getDriveColor. Start and end markers use fixed drawable icons
 * and fixed titles, and are kept in fields after they are added. The color stays 0, which is fully
 * transparent in ARGB, until setView has been called.
 */
package com.prinovik.guangguang.map;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.prinovik.guangguang.R;

import java.util.List;

public class MyDrivingRouteOverlay extends DrivingRouteOverlay {
    /**
     * Stored by setView alongside the color.
     */
    public float lineWidth;
    /**
     * ARGB color value supplied to the overlay through getDriveColor.
     */
    public int color;
    Marker startMarker;
    Marker endMarker;

    public MyDrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, drivePath, start, end);
    }


    public MyDrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath,
                                 LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context, aMap, drivePath, start, end, throughPoints);
    }

    public void setMarkerIcon() {
    }

    /**
     * Call this before the route is drawn for the color to take effect.
     */
    public void setView(int color, float lineWidth) {
        this.color = color;
        this.lineWidth = lineWidth;
    }

    @Override
    protected void addStartAndEndMarker() {
        BitmapDescriptorFactory factory = new BitmapDescriptorFactory();
        BitmapDescriptor startBitmap = factory.fromResource(R.mipmap.default_loc);
        BitmapDescriptor endBitmap = factory.fromResource(R.mipmap.food_loc);
        // mAMap, startPoint and endPoint come from DrivingRouteOverlay. The returned markers are
        // saved so they can be reached later.
        startMarker = mAMap.addMarker(new MarkerOptions()
                .position(startPoint).icon(startBitmap)
                .title("这是start"));
        endMarker = mAMap.addMarker(new MarkerOptions()
                .position(endPoint).icon(endBitmap)
                .title("这是end"));

    }

    @Override
    protected int getDriveColor() {
        return color;
    }
}
