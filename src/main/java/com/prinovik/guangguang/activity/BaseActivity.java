/*
 * Base of every screen. onCreate inflates the subclass layout, binds its views with ButterKnife,
 * registers the activity with ActivityUtils and only then calls afterCreate. onDestroy takes the
 * activity off that registry again. The rest are shared helpers: status-bar modes, launching
 * screens, and opening the Aliyun recorder with fixed settings. The jumpToTakeVideo overloads
 * first store the chosen music track, or null, in the AppData singleton, because the recorder is
 * started with no track argument.
 */
package com.prinovik.guangguang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.prinovik.guangguang.aliyun.svideo.base.http.MusicFileBean;
import com.prinovik.guangguang.aliyunvideo.ui.AliyunVideoRecorder;
import com.prinovik.guangguang.core.ActivityUtils;
import com.prinovik.guangguang.core.AppData;

/**
 * Base of the app's screens: sets the layout, binds the views, then hands over to afterCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code handed to AliyunVideoRecorder.startRecordForResult. The activity passed to
     * jumpToTakeVideo is the one that must handle 2001 when the result comes back.
     */
    private static final int REQUEST_RECORD = 2001;

    /**
     * Layout resource that onCreate sets as the content view before binding views and calling
     * afterCreate.
     */
    protected abstract int getLayoutId();

    /**
     * Called last in onCreate, after the layout is set and bound, so findViewById in subclasses
     * finds the inflated views. savedInstanceState is passed through unchanged and is null on a
     * first start.
     */
    protected abstract void afterCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // ButterKnife.bind looks up views in the content view, so it must come after
        // setContentView.
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy; the two calls must stay paired for
        // ActivityUtils to track the live screens.
        ActivityUtils.addActivity(this);
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.removeActivity(this);
    }

    /** true hides the status bar (full screen), false shows it again. */
    public void hideStatusBar(boolean hide) {
        if (hide) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Transparent status bar with the content drawn under it. */
    public void setTranslucentStatus2() {
        // From Lollipop on, the translucent flag is cleared so that the transparent colour set
        // below takes effect. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor
        // apply. The layout flags keep the content drawn under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before Lollipop there is no status bar colour API, so only the translucent flag is
            // set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void launchAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void launchAct(Intent intent) {
        startActivity(intent);
    }

    /** Opens the recorder without a music track. */
    public void jumpToTakeVideo(Activity activity) {
        // Cleared so that a track kept in AppData from an earlier shoot is not reused for a shoot
        // without music.
        AppData.getInstance().setMusicFileBean(null);
        startRecord(activity);
    }

    /** Opens the recorder to shoot over this track; publishing reads it from AppData. */
    public void jumpToTakeVideo(Activity activity, MusicFileBean musicFileBean) {
        AppData.getInstance().setMusicFileBean(musicFileBean);
        startRecord(activity);
    }

    private void startRecord(Activity activity) {
        // Resolution, ratio, duration limits and GOP come from MainActivity constants, and the
        // filter list comes from AppData. The front camera, beauty level 80, 25 fps and hardware
        // H.264 are fixed here.
        AliyunVideoRecorder.startRecordForResult(activity, REQUEST_RECORD,
                new AliyunSnapVideoParam.Builder()
                        .setResolutionMode(MainActivity.VIDEO_RESOLUTION)
                        .setRatioMode(MainActivity.VIDEO_RATIO)
                        .setRecordMode(2)
                        .setFilterList(AppData.getInstance().getEffectDirs())
                        .setBeautyLevel(80)
                        .setBeautyStatus(true)
                        .setCameraType(CameraType.FRONT)
                        .setFlashType(FlashType.ON)
                        .setNeedClip(true)
                        .setMaxDuration(MainActivity.VIDEO_MAX)
                        .setMinDuration(MainActivity.VIDEO_MIN)
                        .setVideoQuality(VideoQuality.LD)
                        .setGop(MainActivity.VIDEO_GOP)
                        .setVideoCodec(VideoCodecs.H264_HARDWARE)
                        .setFrameRate(25)
                        .setCropMode(VideoDisplayMode.FILL)
                        .setSortMode(0)
                        .build());
    }
}
