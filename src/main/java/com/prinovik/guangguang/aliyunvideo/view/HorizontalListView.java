package com.prinovik.guangguang.aliyunvideo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sideways list of the publish screen, for the cover picker.
 */
public class HorizontalListView extends com.prinovik.guangguang.aliyun.svideo.base.widget.HorizontalListView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
