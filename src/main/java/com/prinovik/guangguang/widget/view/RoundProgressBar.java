/*
 * Custom view that stores two ints through setProgress and redraws everything from them in onDraw:
 * a faint track circle, a red arc for progress, and the percent text centred in white. Stroke,
 * radius and text size all scale with the view's size, so no attributes are read.
 */
package com.prinovik.guangguang.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top by progress (0..100) with a percentage in the middle.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int percent;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * progress sets the arc and percent the number shown.
     */
    public void setProgress(int progress, int percent) {
        this.progress = progress;
        this.percent = percent;
        // postInvalidate can be called from any thread; the redraw happens on the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke scales with the width: a 150x150 view gets a 10px stroke and a radius of
        // 75-10 = 65.
        float stroke = getWidth() / 15f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33FFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFFFF3B5C);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise; progress 25
        // gives 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative and descent positive, so taking half their sum away from cy puts the
        // glyphs' middle on the centre.
        canvas.drawText(percent + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
