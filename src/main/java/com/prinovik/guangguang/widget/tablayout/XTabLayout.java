package com.prinovik.guangguang.widget.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout in which each tab takes 1/n of the width, n being set by setxTabDisplayNum. For
 * example, with n = 3 a single tab fills the left third.
 */
public class XTabLayout extends TabLayout {
    private int displayNum;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setxTabDisplayNum(int displayNum) {
        this.displayNum = displayNum;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The only child of a TabLayout is the strip that holds the tab views.
        ViewGroup strip = (ViewGroup) getChildAt(0);
        if (displayNum > 0 && width > 0) {
            for (int i = 0; i < strip.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
                lp.width = width / displayNum;
                lp.weight = 0;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
