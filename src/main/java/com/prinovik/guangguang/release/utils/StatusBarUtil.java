/*
 * Makes an activity lay its content under a transparent status bar, and shifts a view's content so
 * it clears that bar.
 */
package com.prinovik.guangguang.release.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.prinovik.guangguang.utils.UIUtils;

/** Content drawn under a transparent status bar. */
public class StatusBarUtil {

    public static void immersive(Activity activity) {
        // The translucent flag is cleared because its tint would cover the transparent colour.
        // Drawing system bar backgrounds is needed for setStatusBarColor to take effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Layout fullscreen lets content start at the very top of the screen; layout stable keeps
        // the insets fixed as the bars show and hide.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Moves the view's content below the status bar, growing the view if its height is fixed. */
    public static void setPaddingSmart(Context context, View view) {
        int bar = UIUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows; MATCH_PARENT and WRAP_CONTENT are negative and stay
        // as they are. For example, 48 px with a 24 px bar becomes 72 px.
        if (lp != null && lp.height > 0) {
            lp.height += bar;
        }
        // Each call adds the bar height again, so calling this twice on the same view shifts its
        // content twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + bar, view.getPaddingRight(), view.getPaddingBottom());
    }
}
