/*
 * A ListView that measures itself tall enough for every row, so it can sit inside a scrolling
 * parent and show the whole list instead of a single row's height.
 */
package com.prinovik.guangguang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ChildListView extends ListView {
    public ChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChildListView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Only the height spec is replaced; the width spec passes through unchanged. MeasureSpec keeps
     * the mode in the top two bits, so the size must fit in 30 bits: Integer.MAX_VALUE >> 2 is
     * 536870911, the largest size that fits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so the list shows all its rows inside a scrolling parent
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
