package com.prinovik.guangguang.core;

import android.app.Activity;
import android.content.Context;

/**
 * Leaving the app. The open screens are the ones ActivityUtils keeps.
 */
public class AppManager {

    private static AppManager instance;

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * Finishes every open screen; unless isBackground, also ends the process.
     */
    public void AppExit(Context context, boolean isBackground) {
        ActivityUtils.finishAll();
        if (!isBackground) {
            System.exit(0);
        }
    }
}
