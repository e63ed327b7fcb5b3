/*
 * Shows a like control as two stacked hearts, white for not liked and red for liked, with one of
 * them visible at a time. After inflation and binding, a caller must pass the item data, a
 * listener and a count TextView through setData. Taps then flip the hearts with a scale animation,
 * send a request for the item's store id, and tell the listener 1 or 0. isdianzan sets the liked
 * look through a handler message without animation, and a user who is not logged in is sent to the
 * login screen instead.
 */
package com.prinovik.guangguang.fragment.newfindfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.WeakHandler;

public class DianzanView2 extends FrameLayout {


    public static final String DIANZAN_STATUS = "dianzan_status";
    private Context context;
    @BindView(R.id.white_heart)
    ImageView whiteHeart;
    @BindView(R.id.red_heart)
    ImageView redHeart;
    @BindView(R.id.dianzan_rl)
    RelativeLayout dianzanRl;
    private TextView tv_dianzan;
    private OriginData originData;

    /**
     * Told 1 after a like and 0 after an unlike, in both cases with the stored data and count
     * view, after the hearts have changed and the request has been sent.
     */
    IDianzan dianzanListener;
    // message 0 switches the view to the liked state without animation
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Any other message code is ignored.
            switch (message.what){
                case 0:
                    whiteHeart.setVisibility(GONE);
                    redHeart.setVisibility(VISIBLE);
                    break;
            }
            return false;
        }
    });

    public DianzanView2(Context context) {
        super(context);

    }

    public DianzanView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as parent attaches the layout to it, so ButterKnife.bind(this)
        // finds the hearts and the layout among its children.
        mInflater.inflate(R.layout.dianzan_view_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Must be called before any heart is tapped, because the click handler dereferences
     * dianzanListener, originData and its store info.
     */
    public void setData(OriginData originData, IDianzan dianzanListener, TextView tv_dianzan) {
        this.originData = originData;
        this.dianzanListener = dianzanListener;
        this.tv_dianzan = tv_dianzan;

    }

    /**
     * Posts message 0 rather than changing visibility here, so the liked look is applied when the
     * handler runs the message.
     */
    public void isdianzan() {
        mWeakHandler.sendEmptyMessage(0);
    }

    public void dianzan(){
        // Acts only while the red heart is hidden, so a call in the liked state neither restarts
        // the animation nor changes anything.
        if(redHeart.getVisibility()== GONE){
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            // The heart grows from scale 0 to 1 about its centre over 1000 ms; decelerate factor 2
            // makes it slow sharply near the end, and fillAfter keeps the full size once it ends.
            scaleAnimation.setDuration(1000);
            animationSet = new AnimationSet(true);
            DecelerateInterpolator interpolator = new DecelerateInterpolator(2);
            animationSet.setInterpolator(interpolator);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setFillAfter(true);

            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Stopping any running animation before hiding keeps an earlier scale from staying on
            // the white heart when it is shown again.
            whiteHeart.clearAnimation();
            whiteHeart.setVisibility(GONE);
            redHeart.setVisibility(VISIBLE);
            redHeart.clearAnimation();
            redHeart.startAnimation(animationSet);
        }
    }

    public void cancelDianzan(){
        // Mirror of dianzan: acts only while the white heart is hidden, and scales the white heart
        // in with the same 1000 ms animation.
        if(whiteHeart.getVisibility()==GONE){
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            scaleAnimation.setDuration(1000);
            animationSet = new AnimationSet(true);
            DecelerateInterpolator interpolator = new DecelerateInterpolator(2);
            animationSet.setInterpolator(interpolator);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setFillAfter(true);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            redHeart.clearAnimation();
            redHeart.setVisibility(GONE);
            whiteHeart.setVisibility(VISIBLE);
            whiteHeart.clearAnimation();
            whiteHeart.startAnimation(animationSet);
        }
    }
    @OnClick({R.id.white_heart, R.id.red_heart, R.id.dianzan_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.white_heart:
                // A tap first animates, then sends the request, then tells the listener; without
                // login none of this happens and only the login screen opens.
                if (AppData.isLogin()) {
                    dianzan();
                    dianzan_http();
                    dianzanListener.dianzanNum(1,originData,tv_dianzan);
                } else {
                    go_login();
                }
                break;
            case R.id.red_heart:
                if (AppData.isLogin()) {
                    cancelDianzan();
                    cancel_dianzan_http();
                    dianzanListener.dianzanNum(0,originData,tv_dianzan);
                } else {
                    go_login();
                }
                break;
            // Taps on the surrounding layout reach this handler but change nothing.
            case R.id.dianzan_rl:
                break;
        }
    }
    public void go_login(){
        Intent intent=new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(intent);

    }

    public void dianzan_http(){
        // Sends digg with the store id from the data given in setData; success and failure are
        // both ignored, so the hearts keep their new state whatever the server replies.
        HttpRequest.digg(originData.getStoreInfo().getId(), new HttpCallback() {
            @Override
            public void onNetSucceed(String url, Object result) {
            }
            @Override
            public void onNetFailed(String url, Object errorCode) {

            }
        });
    }
    public void cancel_dianzan_http(){
        // Also goes through HttpRequest.digg with the store id, and its reply is not used either.
        HttpRequest.digg(originData.getStoreInfo().getId(), new HttpCallback() {
            @Override
            public void onNetSucceed(String url, Object result) {
            }
            @Override
            public void onNetFailed(String url, Object errorCode) {

            }
        });
    }
}
