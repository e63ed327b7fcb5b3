/*
 * ImageView that draws a red unread-count badge over its image in onDraw, using the last values
 * given to setMessageNumber and setIsHideMessageMark.
 */
package com.prinovik.guangguang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with a red badge in its top right corner showing the unread message count
 * ("99+" above 99). The badge is hidden until setIsHideMessageMark(false).
 */
@SuppressLint("AppCompatCustomView")
public class MarkedImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Count drawn in the badge; each setter calls invalidate so the badge redraws at once.
     */
    private int number;
    private boolean hideMark = true;

    public MarkedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessageNumber(int number) {
        this.number = number;
        invalidate();
    }

    public void setIsHideMessageMark(boolean hide) {
        hideMark = hide;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hideMark) {
            return;
        }
        // The radius is a fifth of the shorter side. For a 100x80 view, r = 16 and the centre is
        // (84, 16), so the circle touches the top and right edges.
        float r = Math.min(getWidth(), getHeight()) / 5f;
        float cx = getWidth() - r;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, r, r, paint);
        paint.setColor(Color.WHITE);
        // Two digits fit at 1.2r, and the three characters of "99+" get 0.8r. With r = 16 that is
        // 19.2 or 12.8.
        paint.setTextSize(r * (number > 99 ? 0.8f : 1.2f));
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of ascent plus descent from r puts the baseline
        // where the text sits centred vertically on the circle.
        canvas.drawText(number > 99 ? "99+" : String.valueOf(number), cx, r - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
