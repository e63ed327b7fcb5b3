/*
 * Runs one follow animation across two views with the View property animator.
 */
package com.prinovik.guangguang.release.utils;

import android.view.View;

public class AnimUtils {

    /**
     * Follow: the "+" button goes, the tick pops in and then fades out, leaving both hidden.
     */
    public static void startGuanzhuAnim(View notFollowed, final View followed) {
        notFollowed.setVisibility(View.GONE);
        followed.setScaleX(0f);
        followed.setScaleY(0f);
        // Alpha is reset to 1 so a tick left faded by an earlier run shows again.
        followed.setAlpha(1f);
        followed.setVisibility(View.VISIBLE);
        // Scales the tick from 0 to full size in 300 ms, then waits 500 ms and fades it out over
        // 300 ms.
        followed.animate().scaleX(1f).scaleY(1f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                followed.animate().alpha(0f).setStartDelay(500).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        followed.setVisibility(View.INVISIBLE);
                        // Alpha goes back to 1 while the tick is hidden, so the next run starts
                        // from a visible tick.
                        followed.setAlpha(1f);
                    }
                });
            }
        });
    }
}
