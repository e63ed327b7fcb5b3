package com.prinovik.guangguang.aliyunvideo.util;

import android.view.View;

public interface SizeChangedNotifier {
    /**
     * Registers a listener that receives the view's size changes.
     */
    public void setOnSizeChangedListener(Listener l);

    public static interface Listener {
        void onSizeChanged(View v, int left, int top, int oldwidth, int oldheight);
    }
}
