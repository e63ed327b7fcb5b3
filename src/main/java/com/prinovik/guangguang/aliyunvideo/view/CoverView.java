/*
 * Holds a single center-cropped ImageView inside a LinearLayout with 2dp padding. setBg colors the
 * layout's background, which shows only in that padding, so the selected thumbnail gets a thin red
 * frame.
 */
package com.prinovik.guangguang.aliyunvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.utils.UIUtils;

/**
 * One thumbnail of the cover picker: a frame, framed in red while it is the chosen one.
 */
public class CoverView extends LinearLayout {

    private ImageView coverImg;

    public CoverView(Context context) {
        super(context);
        // This padding is the visible border, because the image covers only the inner area.
        int padding = UIUtils.dp2px(2);
        setPadding(padding, padding, padding, padding);
        coverImg = new ImageView(context);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With match_parent and weight 1, the image fills everything inside the padding.
        addView(coverImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * A transparent background removes the frame when the thumbnail is no longer selected.
     */
    public void setBg(boolean selected) {
        setBackgroundColor(selected ? getResources().getColor(R.color.mainRed) : Color.TRANSPARENT);
    }

    public void setCoverImg(Bitmap bitmap) {
        coverImg.setImageBitmap(bitmap);
    }
}
