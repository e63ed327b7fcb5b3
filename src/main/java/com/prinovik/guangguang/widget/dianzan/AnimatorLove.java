/*
 * Layer that passes every touch to one GestureDetector and claims each gesture on its down event.
 * The detector's listener reports single taps only once a second tap can no longer follow, so a
 * double tap never reports a single tap as well. A double tap adds a heart ImageView at the
 * finger, plays a scale-down, then a delayed rise and fade, and removes the view when the
 * animation ends. Reports go to the listener from setClickListener, and with none set the heart
 * still appears.
 */
package com.prinovik.guangguang.widget.dianzan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinovik.guangguang.R;

import java.util.Random;

/**
 * Transparent layer over a video. A single tap reports type 0 (pause or resume); a double tap
 * pops a red heart where the finger was, which rises and fades, and reports type 1 (like).
 */
public class AnimatorLove extends RelativeLayout {

    public interface DealClickListener {
        void doclick(int type);
    }

    private DealClickListener clickListener;
    private final GestureDetector detector;
    private final Random random = new Random();

    public AnimatorLove(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.doclick(0);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showLove(e.getX(), e.getY());
                if (clickListener != null) {
                    clickListener.doclick(1);
                }
                return true;
            }
        });
    }

    public void setClickListener(DealClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result for the down event decides whether this view keeps receiving the
        // gesture.
        return detector.onTouchEvent(event);
    }

    private void showLove(float x, float y) {
        // Converts 100dp to pixels; at density 3 the heart is 300px square.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.like_y_red);
        LayoutParams params = new LayoutParams(size, size);
        // Centres the heart horizontally on the finger with its bottom edge at the finger: x=500,
        // y=800 and size 300 give leftMargin 350 and topMargin 500.
        params.leftMargin = (int) x - size / 2;
        params.topMargin = (int) y - size;
        addView(heart, params);
        // Each heart leans a little to one side.
        heart.setRotation(random.nextInt(41) - 20);

        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(heart, "scaleX", 1.5f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 1.5f, 1f));
        pop.setDuration(150);
        // After a 250ms delay the heart rises by its own size, fades out and grows to 1.8x over
        // 600ms, so the whole effect lasts about 150+250+600 = 1000ms.
        AnimatorSet away = new AnimatorSet();
        away.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -size),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 1f, 1.8f),
                ObjectAnimator.ofFloat(heart, "scaleY", 1f, 1.8f));
        away.setDuration(600);
        away.setStartDelay(250);
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(pop, away);
        // Removing the heart at the end keeps repeated double taps from piling up views;
        // onAnimationEnd also runs if the set is cancelled.
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        all.start();
    }
}
