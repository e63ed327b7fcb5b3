package com.prinovik.guangguang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The image picker's crop step. No crop screen is available here, so the picked image is scaled
 * down to at most MAX px a side, written to the option's destination, and that result handed at
 * once to the fragment's onActivityResult.
 */
public class BoxingUcrop implements IBoxingCrop {

    private static final int MAX = 1080;

    @Override
    public void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropConfig, String path, int requestCode) {
        Uri dest = cropConfig.getDestination();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        boolean ok = false;
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(dest.getPath())) {
                ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                ok = false;
            }
        }
        fragment.onActivityResult(requestCode, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().setData(dest));
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
