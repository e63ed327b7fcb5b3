package com.prinovik.guangguang.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Narrows a TabLayout's indicator by giving each tab side margins. */
public class TabUtils {

    /**
     * Once the tabs are laid out, each tab gets leftDip / rightDip margins and paddingDip
     * horizontal padding; the indicator is as wide as what is left of the tab.
     */
    public static void setIndicator(final TabLayout tabs, final int leftDip, final int rightDip, final int paddingDip) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    tab.setPadding(UIUtils.dp2px(paddingDip), 0, UIUtils.dp2px(paddingDip), 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = UIUtils.dp2px(leftDip);
                    params.rightMargin = UIUtils.dp2px(rightDip);
                    tab.setLayoutParams(params);
                }
                tabs.requestLayout();
            }
        });
    }
}
