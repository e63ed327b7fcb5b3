/*
 * Static helpers that show toasts. showToastNotRepeat keeps one shared Toast, replaces its text on
 * each call and schedules its cancellation on a Handler made when the class loads, so that Handler
 * uses the looper of the thread that first loads BaseToast. Each DefaultToast overload builds a
 * fresh Toast per call, optionally positioned with gravity and offsets.
 */
package com.prinovik.guangguang.release.base;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class BaseToast {

    /**
     * Created on the first showToastNotRepeat call and reused afterwards, so it keeps the context
     * it was first made with.
     */
    private static Toast mToast;
    private static Handler mHandler = new Handler();
    private static Runnable cancelToastRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    /**
     * 防止Toast重复多次显示时，等待时间过长
     *
     * @param context
     * @param text
     * @param duration
     */
    public static void showToastNotRepeat(Context context, String text, int duration) {
        // Dropping the pending cancel restarts the timer: a call at 0 ms and another at 1500 ms,
        // both with 2000, cancel the toast at 3500 ms.
        mHandler.removeCallbacks(cancelToastRunnable);
        if (mToast != null) {
            mToast.setText(text);
        } else {
            // Its own length is always LENGTH_SHORT; duration only sets when the scheduled cancel
            // hides it.
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        mHandler.postDelayed(cancelToastRunnable, duration);
        mToast.show();
    }

    public static void showToastNotRepeat(Context context, int resId, int duration) {
        // The resource is resolved into text first, then the text overload handles the show and
        // cancel timing.
        String text = context.getResources().getString(resId);
        showToastNotRepeat(context, text, duration);
    }

    /**
     * Toast提示
     *
     * @param context 上下文
     * @param text    吐司内容
     */
    public static void DefaultToast(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    /**
     * Toast提示
     *
     * @param context 上下文
     * @param text    吐司内容
     */
    public static void DefaultToast(Context context, String text, int duration, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    /**
     * Toast提示
     *
     * @param context 上下文
     * @param resId   吐司内容的资源id
     */
    public static void DefaultToast(Context context, int resId, int duration) {
        Toast toast = Toast.makeText(context, context.getResources().getString(resId), duration);
        toast.show();
    }

    /**
     * Toast提示
     *
     * @param context 上下文
     * @param resId   吐司内容的资源id
     */
    public static void DefaultToast(Context context, int resId, int duration, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, context.getResources().getString(resId), duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
