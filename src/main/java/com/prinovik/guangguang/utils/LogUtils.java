package com.prinovik.guangguang.utils;

import android.util.Log;

/** Log lines under the app's own tags. */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
