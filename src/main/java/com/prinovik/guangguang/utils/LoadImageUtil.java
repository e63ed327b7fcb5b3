/*
 * Three ways to load a url into an ImageView with Glide, each bound to the view's own context.
 */
package com.prinovik.guangguang.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Image loading through Glide. */
public class LoadImageUtil {

    public static void loadNoConfig(String url, ImageView imageView) {
        // Uses Glide's defaults, with no placeholder and no error image.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** errorRes 0 means no error image. */
    public static void loadWithError(String url, ImageView imageView, int errorRes) {
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().error(errorRes)).into(imageView);
    }

    public static void loadOverAndCenterCrop(String url, ImageView imageView, int width, int height) {
        // Resizes the image to width by height px and centre-crops it to fill that size.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
    }
}
