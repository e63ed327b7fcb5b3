package com.prinovik.guangguang.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The nine category tabs of the discovery grid, in the order SearchFindLayout maps to types.
 * 随拍 (position 7, type 9) starts selected, as SearchFindLayout's first load asks for type 9.
 */
public class SearchTablayout extends TabLayout {
    private static final String[] NAMES = {"美食", "景点", "文化", "玩乐", "酒店", "购物", "运动", "随拍", "幽默"};

    public SearchTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
        for (int i = 0; i < NAMES.length; i++) {
            addTab(newTab().setText(NAMES[i]), i == 7);
        }
    }

    public void setListener(OnTabSelectedListener listener) {
        addOnTabSelectedListener(listener);
    }
}
