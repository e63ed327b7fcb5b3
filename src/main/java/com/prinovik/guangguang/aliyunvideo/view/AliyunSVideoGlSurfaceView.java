package com.prinovik.guangguang.aliyunvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface of the camera preview. The recorder stand-in films nothing, so nothing is drawn on it.
 */
public class AliyunSVideoGlSurfaceView extends SurfaceView {

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
