/*
 * Contract for views that report new and old width and height to a registered Listener.
 */
package com.prinovik.guangguang.aliyunvideo.util;

import android.view.View;

public interface SizeChangedNotifier {
    public void setOnSizeChangedListener(Listener l);

    public static interface Listener {
        void onSizeChanged(View v, int width, int height, int oldwidth, int oldheight);
    }
}
