/*
 * Supplies ShareableBitmap buffers of one fixed width and height through the imported Allocator
 * interface, reusing a passed-in instance when there is one.
 */
package com.prinovik.guangguang.aliyunvideo.media;

import com.aliyun.common.buffer.Allocator;
import com.aliyun.common.buffer.Recycler;

public class BitmapAllocator implements Allocator<ShareableBitmap> {
    private final int width;
    private final int height;

    public BitmapAllocator(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public ShareableBitmap allocate(Recycler<ShareableBitmap> recycler, ShareableBitmap bufferInstance) {
        // A reused instance is reset and returned as it is, so the width and height here apply
        // only to new instances.
        if (bufferInstance != null) {
            bufferInstance.reset();
            return bufferInstance;
        }
        return new ShareableBitmap(recycler, width, height);
    }

    @Override
    public void release(ShareableBitmap bufferInstance) {
        // Releasing frees the buffer by recycling its data, while recycle below does nothing.
        bufferInstance.getData().recycle();
    }

    @Override
    public void recycle(ShareableBitmap bufferInstance) {

    }
}
