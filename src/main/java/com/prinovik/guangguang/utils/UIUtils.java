/*
 * Converts dp to px and reads screen and status bar sizes in px.
 */
package com.prinovik.guangguang.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.prinovik.guangguang.core.App;

/** Sizes in px, from the app's display. */
public class UIUtils {

    private static DisplayMetrics metrics() {
        // Metrics of the application's resources, so callers need no Context.
        return App.getApplication().getResources().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHegith() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
