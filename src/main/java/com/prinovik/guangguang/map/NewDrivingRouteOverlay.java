/*
 * Draws a driving route to a store on an Amap 2D map. The start marker uses the default location
 * icon, and the end marker uses a caller-supplied drawable titled with the store's POI name and
 * info from originData. Adding the markers also recenters the camera on the destination and opens
 * its info window. setMarkerIcon reapplies icons and texts to the markers that
 * addStartAndEndMarker created, so it must run after them; otherwise the marker fields are still
 * null. The route line color comes from the map_line color resource.
 */
package com.prinovik.guangguang.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.prinovik.guangguang.R;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.App;

public class NewDrivingRouteOverlay extends DrivingRouteOverlay {
    Marker startMarker;
    Marker endMarker;
    private OriginData originData;
    private int end_icon;
    private Context mContext;
    /**
     * The map passed to the constructor; camera moves go through this reference.
     */
    private AMap aMap;

    /**
     * end_marker is a drawable resource id. originData needs non-null store info wherever the
     * marker methods run.
     */
    public NewDrivingRouteOverlay(int end_marker, OriginData originData, Context context, AMap amap, DrivePath drivePath, LatLonPoint start, LatLonPoint end) {
        super(context, amap, drivePath, start, end);
        this.originData = originData;
        this.end_icon = end_marker;
        this.mContext = context;
        this.aMap = amap;
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        // Decodes the resource into a new bitmap on every call.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), end_icon));
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.default_loc));
    }


    @Override
    protected int getDriveColor() {
        return App.getApplication().getResources().getColor(R.color.map_line);
    }

    @Override
    protected void addStartAndEndMarker() {
        BitmapDescriptorFactory factory = new BitmapDescriptorFactory();
        BitmapDescriptor startBitmap = factory.fromResource(R.mipmap.default_loc);
        BitmapDescriptor endBitmap = factory.fromResource(end_icon);
        // The start marker gets no title, so only the end marker shows an info window.
        startMarker = mAMap.addMarker(new MarkerOptions()
                .position(startPoint).icon(startBitmap));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(originData.getStoreInfo().getPoiName());
        markerOptions.position(endPoint);
        markerOptions.snippet(originData.getStoreInfo().getPoiInfo());
        markerOptions.icon(endBitmap);
        endMarker = mAMap.addMarker(markerOptions);
        // changeLatLng moves only the center and keeps the current zoom level.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(endMarker.getPosition()));
        // Opens the bubble with the store name and info without requiring a tap.
        endMarker.showInfoWindow();
    }

    /**
     * Throws NullPointerException if called before addStartAndEndMarker has set both markers.
     */
    public void setMarkerIcon() {
        startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.default_loc));
        endMarker.setIcon(BitmapDescriptorFactory.fromResource(end_icon));
        endMarker.setTitle(originData.getStoreInfo().getPoiName());
        endMarker.setSnippet(originData.getStoreInfo().getPoiInfo());
        endMarker.showInfoWindow();
    }


}
