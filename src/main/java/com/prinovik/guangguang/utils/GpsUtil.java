package com.prinovik.guangguang.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class GpsUtil {

    /**
     * The device's last known place as "longitude,latitude" (GPS first, then network), or null.
     * The caller must hold a location permission.
     */
    @SuppressLint("MissingPermission")
    public static String getLngAndLat(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location == null ? null : location.getLongitude() + "," + location.getLatitude();
    }
}
