/*
 * Shows a looping frame animation in a dialog and closes it after a delay. showGG starts the
 * animation and shows the dialog, but only when it is not already showing. closeGG, when the
 * dialog is showing, posts a task that after one second sends a message; the handler for that
 * message stops the animation and dismisses the dialog.
 */
package com.prinovik.guangguang.release.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.utils.WeakHandler;

public class GuangAnimDialog extends Dialog {
    public Context mContext;
    ImageView imageView;
    AnimationDrawable animation;
    public View mRootView;

    public GuangAnimDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initviews(context);
    }

    private void initviews(Context context) {
        this.mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_gg_anim, null);
        setContentView(mRootView);
        setCanceledOnTouchOutside(true);
        // The layout must hold an ImageView with this id, and the drawable set on it must be an
        // AnimationDrawable, or the cast below fails.
        imageView = (ImageView) findViewById(R.id.img);
        imageView.setBackgroundResource(R.drawable.gg_anim);//指定XML文件
        animation = (AnimationDrawable) imageView.getBackground();
        animation.setOneShot(false); //true表示只放一次，放完后停在最后一张，false表示 一直放
    }

    public void showGG() {
        if (!isShowing()) {
            animation.start();
            show();
        }
    }

    public void closeGG() {

        if (isShowing()) {
            mWeakHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWeakHandler.sendEmptyMessage(0);
                }
            }, 1000);
        }
    }

    /**
     * Initialized along with the field declarations, so it exists before initviews runs in the
     * constructor body and before closeGG can post to it.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            animation.stop();
            imageView.clearAnimation();
            dismiss();
            // Returning false lets the handler's own handleMessage run after this callback.
            return false;
        }
    });
}
