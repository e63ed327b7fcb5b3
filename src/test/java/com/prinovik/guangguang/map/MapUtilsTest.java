/*
 * Checks the map helpers: detecting installed map apps, launching Baidu and Gaode navigation
 * intents, and drawing a driving route with start and end markers. With no map apps installed the
 * list is empty. Installing a package named com.autonavi.minimap makes the list report one app by
 * its Chinese name. The navigation intents are built from the location stored in AppData. The
 * route part needs a real MapView whose map is created before the overlay is added.
 */
package com.prinovik.guangguang.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.prinovik.guangguang.AppTestCase;
import com.prinovik.guangguang.core.AppData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the map helpers that nothing calls: MapUtils (a map app's navigation) and MyDrivingRouteOverlay. */
public class MapUtilsTest extends AppTestCase {

    @Test
    public void mapAppNavigationAndRouteOverlay() {
        // The stored location is longitude first, then latitude: "116.3,39.8" comes out as
        // latlng:39.8,116.3 in the Baidu origin and as dlat=39.8&dlon=116.3 for Gaode.
        AppData.getInstance().setLoc("116.3,39.8");
        Activity host = host();
        assertTrue(MapUtils.getMapApps().isEmpty());
        PackageInfo gaodeApp = new PackageInfo();
        gaodeApp.packageName = "com.autonavi.minimap";
        shadowOf(host.getPackageManager()).installPackage(gaodeApp);
        assertEquals(Collections.singletonList("高德地图"), MapUtils.getMapApps());
        // The destination LatLng and name go into the destination part of the URI, and the stored
        // location with the name 我的位置 becomes the origin.
        MapUtils.setUpBaiduAPPByLoca(new LatLng(39.9, 116.4), "cafe", host);
        Intent baidu = shadowOf(host).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().contains(
                "origin=latlng:39.8,116.3|name:我的位置&destination=latlng:39.9,116.4|name:cafe&mode=driving"));
        // This helper takes only a name, so its dlat and dlon come from the stored location rather
        // than from any LatLng.
        MapUtils.setUpGaodeAppByMine("cafe", host);
        Intent gaode = shadowOf(host).getNextStartedActivity();
        assertEquals("androidamap", gaode.getScheme());
        assertTrue(gaode.getDataString(), gaode.getDataString().contains("dlat=39.8&dlon=116.3&dname=cafe"));

        MapView view = new MapView(host);
        host.setContentView(view);
        // The MapView has to be created before getMap is called, or there is no map to draw on.
        view.onCreate(null);
        AMap map = view.getMap();
        DriveStep step = new DriveStep();
        step.setPolyline(Arrays.asList(new LatLonPoint(39.8, 116.3), new LatLonPoint(39.9, 116.4)));
        DrivePath path = new DrivePath();
        path.setSteps(Collections.singletonList(step));
        MyDrivingRouteOverlay route = new MyDrivingRouteOverlay(host, map, path, new LatLonPoint(39.8, 116.3), new LatLonPoint(39.9, 116.4));
        // The colour and width are set before addToMap, so the polyline is drawn with them.
        route.setView(Color.RED, 10);
        route.addToMap();
        // Zooming out keeps both ends, about 0.1 degree apart, inside the visible area whose
        // markers are read below.
        map.moveCamera(CameraUpdateFactory.zoomTo(8));
        // Lets pending main-loop work run once so the camera move and markers take effect.
        waitFor(() -> true);
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("这是start") && titles.contains("这是end"));
    }
}
