package com.prinovik.guangguang.aliyunvideo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;

public class ViewToImage {

    /**
     * Draws the laid-out view into a new PNG (its transparency kept, for an overlay) next to the
     * watermarked videos; returns its path, or null on failure.
     */
    public String viewSaveToImage(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/guangguang_video");
        return BitmapUtil.save(bitmap, new File(dir, System.currentTimeMillis() + "_water.png"), Bitmap.CompressFormat.PNG);
    }
}
