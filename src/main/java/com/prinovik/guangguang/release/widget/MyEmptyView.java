/*
 * Picks one of seven empty-state layouts by an integer type and inflates it into this
 * LinearLayout.
 */
package com.prinovik.guangguang.release.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinovik.guangguang.R;

public class MyEmptyView extends LinearLayout {
    int type;
    /**
     * Holds the inflater's result, which is this view itself because the layout is attached to it.
     */
    View view;

    public MyEmptyView(Context context, int type) {
        super(context);
        // type must be set before init runs, because init chooses the layout from it.
        this.type = type;
        init(context);
    }

    public MyEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No type is read from attrs, so type keeps its default of 0 and this path inflates
        // empty_view_my_concern.
        init(context);
    }

    private void init(Context context) {
        switch (type) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.empty_view_my_concern, this);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.empty_view_concern, this);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.empty_view_my_fans, this);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.empty_view_fans, this);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.empty_view_search_result, this);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.empty_view_work, this);
                break;
            // Any type outside 0 to 5, such as -1 or 6, falls back to the generic empty_view
            // layout.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.empty_view, this);
                break;
        }


    }
}
