package com.prinovik.guangguang.aliyunvideo.media;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aliyun.common.buffer.Recycler;

/**
 * A frame bitmap of a fixed size, made and reused by a buffer pool (see BitmapAllocator).
 */
public class ShareableBitmap {

    private Bitmap data;

    /** recycler is the pool's; nothing here hands the bitmap back to it. */
    public ShareableBitmap(Recycler<ShareableBitmap> recycler, int width, int height) {
        data = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public Bitmap getData() {
        return data;
    }

    /** Clears the picture before reuse. */
    public void reset() {
        data.eraseColor(Color.TRANSPARENT);
    }
}
