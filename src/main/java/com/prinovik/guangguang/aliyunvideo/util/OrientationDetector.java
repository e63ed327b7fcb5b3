/*
 * Stores the latest device rotation in degrees from OrientationEventListener and pings an optional
 * listener. The listener gets no argument, so it must read getOrientation; events arrive only
 * after the inherited enable() is called.
 */
package com.prinovik.guangguang.aliyunvideo.util;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {

    public void setOrientationChangedListener(OrientationChangedListener listener){
        this.listener = listener;
    }

    public interface OrientationChangedListener{
        void onOrientationChanged();
    }

    int orientation;

    public OrientationDetector(Context context){
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The value is stored before notifying so that the listener's getOrientation call sees the
        // new angle.
        this.orientation = orientation;
        if(listener != null){
            listener.onOrientationChanged();
        }
    }

    public int getOrientation(){
        return orientation;
    }

    private OrientationChangedListener listener;
}
