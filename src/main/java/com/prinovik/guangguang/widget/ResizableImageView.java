/*
 * Sizes an image view so its height follows the drawable's aspect ratio for whatever width the
 * parent offers, falling back to normal measuring when there is no usable drawable.
 */
package com.prinovik.guangguang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the drawable's aspect ratio: width from the spec, height scaled to match
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // A missing drawable, or an intrinsic width of zero or less, would make the ratio
        // undefined, so the stock measuring handles those cases.
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a 300 px width and a 400x300 drawable give ceil(300*300/400) = 225 px;
            // rounding up keeps the image from being clipped by a fraction.
            this.setMeasuredDimension(width, (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth()));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
