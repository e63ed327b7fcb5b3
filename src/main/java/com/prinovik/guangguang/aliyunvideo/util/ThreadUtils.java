package com.prinovik.guangguang.aliyunvideo.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /** Runs the task on the main thread, after what is already queued there. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
