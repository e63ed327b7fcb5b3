// Stand-in for the MagicIndicator library, which no registry here serves: a line along the bottom
// under the selected title, sliding to the next title as the pager scrolls (its left end eased by
// the start interpolator, its right end by the end interpolator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is lineWidth long, centred under the title; in other modes it spans the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode;
    private float mLineHeight, mLineWidth, mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private ViewGroup mTitles;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPositionDataProvide(ViewGroup titles) {
        mTitles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTitles.getChildCount();
        if (count == 0) {
            return;
        }
        View from = mTitles.getChildAt(Math.min(mPosition, count - 1));
        View to = mTitles.getChildAt(Math.min(mPosition + 1, count - 1));
        float left = edge(from, true) + (edge(to, true) - edge(from, true)) * mStartInterpolator.getInterpolation(mPositionOffset);
        float right = edge(from, false) + (edge(to, false) - edge(from, false)) * mEndInterpolator.getInterpolation(mPositionOffset);
        canvas.drawRoundRect(left, getHeight() - mLineHeight, right, getHeight(), mRoundRadius, mRoundRadius, mPaint);
    }

    private float edge(View title, boolean left) {
        float inset = mMode == MODE_EXACTLY ? (title.getWidth() - mLineWidth) / 2 : 0;
        return left ? title.getLeft() + inset : title.getRight() - inset;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /** Only the first colour is used. */
    public void setColors(Integer... colors) {
        mPaint.setColor(colors[0]);
    }
}
