/*
 * Shows a like heart as two stacked images, white for not liked and red for liked, and keeps the
 * state in which one is visible. When the user is logged in, a tap on the white heart swaps to red
 * with a scale-in animation, sends a digg request for the store in originData, and tells the
 * VideoFragment to adjust its count; a tap on the red heart does the reverse. Taps while logged
 * out open LoginActivity instead. isdianzan sets the liked look without animation, for state known
 * from elsewhere.
 */
package com.prinovik.guangguang.widget;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.activity.LoginActivity;
import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.core.AppData;
import com.prinovik.guangguang.fragment.VideoFragment;
import com.prinovik.guangguang.http.HttpCallback;
import com.prinovik.guangguang.http.HttpRequest;
import com.prinovik.guangguang.utils.WeakHandler;

/**
 * 点赞 view
 */
public class DianzanView extends FrameLayout {

    public static final String DIANZAN_STATUS = "dianzan_status";
    private Context context;
    @BindView(R.id.white_heart)
    ImageView whiteHeart;
    @BindView(R.id.red_heart)
    ImageView redHeart;
    @BindView(R.id.dianzan_rl)
    RelativeLayout dianzanRl;
    private OriginData originData;
    /**
     * Message 0 switches to the red heart with no animation; other codes are ignored. Going
     * through the handler means the switch happens when the message is handled, not during the
     * isdianzan call itself.
     */
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                whiteHeart.setVisibility(GONE);
                redHeart.setVisibility(VISIBLE);
            }
            return false;
        }
    });
    VideoFragment videoFragment;

    /**
     * Must run before any heart tap: the click path reads originData for the store id and calls
     * videoFragment, and both stay null until this is called.
     */
    public void setData(OriginData originData, VideoFragment videoFragment) {
        this.originData = originData;
        this.videoFragment = videoFragment;
    }

    /**
     * Posts message 0, so the liked look appears once the handler processes it.
     */
    public void isdianzan() {
        mWeakHandler.sendEmptyMessage(0);
    }

    public DianzanView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and binds the hearts, so the view works when
     * created from XML; the one-argument form leaves whiteHeart and redHeart null.
     */
    public DianzanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.dianzan_view_layout, this);
        ButterKnife.bind(this);
        context = this.context;
    }

    /**
     * Acts only while the red heart is hidden, so repeated calls while already liked do nothing.
     * The red heart grows from zero to full size about its centre over 1000 ms, slowing toward the
     * end with factor 2, and fill-after holds the final full-size frame.
     */
    public void dianzan() {
        if (redHeart.getVisibility() == GONE) {
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scale = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(1000);
            AnimationSet scaleAnimationSet = new AnimationSet(true);
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2);
            scaleAnimationSet.setInterpolator(decelerateInterpolator);
            scaleAnimationSet.addAnimation(scale);
            scaleAnimationSet.setFillAfter(true);
            scaleAnimationSet.setAnimationListener(new Animation.AnimationListener() {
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
            // Clearing stops any scale still running on either heart before the swap, so the old
            // animation does not carry over into the new state.
            whiteHeart.clearAnimation();
            whiteHeart.setVisibility(GONE);
            redHeart.setVisibility(VISIBLE);
            redHeart.clearAnimation();
            redHeart.startAnimation(scaleAnimationSet);
        }

    }

    /**
     * Mirror of dianzan: acts only while the white heart is hidden, hides the red heart and scales
     * the white one in the same way.
     */
    public void cancelDianzan() {
        if (whiteHeart.getVisibility() == GONE) {
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scale = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(1000);
            AnimationSet scaleAnimationSet = new AnimationSet(true);
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2);
            scaleAnimationSet.setInterpolator(decelerateInterpolator);
            scaleAnimationSet.addAnimation(scale);
            scaleAnimationSet.setFillAfter(true);
            scaleAnimationSet.setAnimationListener(new Animation.AnimationListener() {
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
            whiteHeart.startAnimation(scaleAnimationSet);
        }
    }

    /**
     * Each branch runs the local change first, then the request, then the fragment's count update,
     * with 1 for like and 0 for unlike. Taps on dianzan_rl match no case and do nothing here.
     */
    @OnClick({R.id.red_heart, R.id.white_heart, R.id.dianzan_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.red_heart:   //取消点赞
                if (AppData.isLogin()) {
                    cancelDianzan();
                    cancel_dianzan_http();
                    videoFragment.dianzanNum(0);
                } else {
                    go_login();
                }
                break;
            case R.id.white_heart: //点赞
                if (AppData.isLogin()) {
                    dianzan();
                    dianzan_http();
                    videoFragment.dianzanNum(1);
                } else {
                    go_login();
                }
                break;
        }
    }

    //跳转到登录页
    public void go_login() {
        // Starts the login screen from this view's context; no like state changes.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * 点赞
     */
    public void dianzan_http() {
        // Sends the digg request keyed by the store id from originData. Both callbacks are empty,
        // so the heart stays as toggled whether the request succeeds or fails.
        HttpRequest.digg(originData.getStoreInfo().getId(), new HttpCallback() {
            @Override
            public void onNetSucceed(String message, Object result) {
            }

            @Override
            public void onNetFailed(String message, Object result) {
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancel_dianzan_http() {
        // Makes the same HttpRequest.digg call with the store id; results are ignored, as in
        // dianzan_http.
        HttpRequest.digg(originData.getStoreInfo().getId(), new HttpCallback() {
            @Override
            public void onNetSucceed(String message, Object result) {
            }

            @Override
            public void onNetFailed(String message, Object result) {
            }
        });
    }
}
