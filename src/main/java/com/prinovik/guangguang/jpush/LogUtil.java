package com.prinovik.guangguang.jpush;

import android.util.Log;

import java.util.Arrays;

/** Debug log lines. */
public class LogUtil {

    private static final String TAG = "guangguang";

    /** Logs the values joined, e.g. w("id", 3) gives "[id, 3]". */
    public static void w(Object... msgs) {
        Log.w(TAG, Arrays.toString(msgs));
    }

    public static void dTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
