/*
 * Lets the image picker draw its thumbnails with Glide.
 */
package com.prinovik.guangguang.utils;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Draws the image picker's thumbnails with Glide. */
public class BoxingGlideLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        // Glide decodes the image at the picker's width and height and centre-crops it to fill
        // them, rather than loading the full image.
        Glide.with(img.getContext()).load(absPath)
                .apply(new RequestOptions().override(width, height).centerCrop()).into(img);
    }
}
