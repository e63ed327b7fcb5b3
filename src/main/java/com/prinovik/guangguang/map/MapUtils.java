/*
 * Detects which of two map apps are installed and launches route navigation in Amap or Baidu Map.
 * Both launchers read the current location from AppData as a "longitude,latitude" string. Each
 * builds an app-specific URI, parses it with Intent.getIntent and starts the resulting activity.
 * The labels returned by getMapApps are the Chinese app names, in a fixed order.
 */
package com.prinovik.guangguang.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.amap.api.maps2d.model.LatLng;
import com.prinovik.guangguang.core.App;
import com.prinovik.guangguang.core.AppData;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    /**
     * Returns Amap then Baidu when both are installed, and an empty list when neither is.
     */
    public static List<String> getMapApps() {
        List<String> strings = new ArrayList<>();
        if (isInstallPackage("com.autonavi.minimap"))
            strings.add("高德地图");
        if (isInstallPackage("com.baidu.BaiduMap")
        ) {
            strings.add("百度地图");
        }
        return strings;
    }

    private static boolean isInstallPackage(String packageName) {
        try {
            App.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void setUpGaodeAppByMine(String marketName, Context context) {
        String loc = AppData.getInstance().getLoc();
        // Expects longitude first, e.g. "116.40,39.90" gives longitude 116.40 and latitude 39.90.
        // A value without a comma throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException.
        String[] locas = loc.split(",");
        double longitude = Double.valueOf(locas[0]);
        double latitude = Double.valueOf(locas[1]);
        Intent intent = null;
        try {
            // The stored coordinates fill dlat/dlon, and marketName is concatenated into the URI
            // without encoding.
            intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dlat=" + latitude + "&dlon=" + longitude
                    + "&dname=" + marketName
                    + "&dev=0&m=0&t=0");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // If parsing failed, intent is still null when it reaches startActivity.
        context.startActivity(intent);
    }

    /**
     * Routes from the stored location to endLatLng in driving mode. Baidu's latlng parameter takes
     * latitude before longitude, the reverse of the stored string's order.
     */
    public static void setUpBaiduAPPByLoca(LatLng endLatLng, String marketName, Context context) {
        String loc = AppData.getInstance().getLoc();
        String[] locas = loc.split(",");
        double endLongitude = endLatLng.longitude;
        double endLatitude = endLatLng.latitude;
        double startLongitude = Double.valueOf(locas[0]);
        double startLatitude = Double.valueOf(locas[1]);
        Intent intent = null;
        try {
            // The "#Intent;...;end" suffix makes Intent.getIntent build an intent with the bdapp
            // scheme targeted at the Baidu Map package.
            intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + startLatitude + "," + startLongitude + "|name:" + "我的位置" +        //起点经纬度
                    "&destination=latlng:" + endLatitude + "," + endLongitude + "|name:" + marketName + //终点名字
                    "&mode=driving"          //导航路线方式
                    + "&src=yourCompanyName|yourAppName" + "#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);
    }
}
