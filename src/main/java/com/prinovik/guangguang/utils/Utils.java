package com.prinovik.guangguang.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Great-circle distance between two points, in km with two decimals, e.g. "1.25".
     */
    public static String distFrom(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return String.format(Locale.US, "%.2f", km);
    }

    /** "" for null or "null", else the string itself. */
    public static String checkString(String s) {
        return s == null || s.equals("null") ? "" : s;
    }

    /**
     * Counts for display: below 10000 as they are, then in 万 ("1.2w"); with kBool, thousands
     * as "1.2k" too.
     */
    public static String formatNum(String num, boolean kBool) {
        long n;
        try {
            n = Long.parseLong(num);
        } catch (NumberFormatException e) {
            return "0";
        }
        if (n >= 10000) {
            return String.format(Locale.US, "%.1fw", n / 10000.0);
        }
        if (kBool && n >= 1000) {
            return String.format(Locale.US, "%.1fk", n / 1000.0);
        }
        return String.valueOf(n);
    }

    /**
     * How long ago a time in ms was: 刚刚, N分钟前, N小时前, N天前, then the date.
     */
    public static String formatTimeDetailStr(long time) {
        long diff = (System.currentTimeMillis() - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
