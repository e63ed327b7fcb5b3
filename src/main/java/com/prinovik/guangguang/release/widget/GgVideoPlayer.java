/*
 * Wraps a Tencent TXCloudVideoView with a thumbnail and a start button to make a tap-driven
 * player. Each tap on the button or the video surface advances currentState: normal goes to
 * playing, playing to paused, and paused back to playing. Each step calls start, pause or resume
 * on the media player obtained from TXMediaManager.instance. The url must be set through setUrl
 * before the first tap, since start hands it straight to startPlay. stop returns the widget to the
 * normal state.
 */
package com.prinovik.guangguang.release.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.release.utils.TXMediaManager;
import com.prinovik.guangguang.utils.LogUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class GgVideoPlayer extends FrameLayout implements View.OnClickListener {
    /**
     * Values 3, 6 and 7 are declared, but no method in this class assigns them; a tap in those
     * states changes nothing.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public TXCloudVideoView tx_player;
    public ImageView thumb;
    public ImageView start;
    /**
     * Public and read by both onClick and setUiWitStateAndScreen, so outside code that changes it
     * also changes what the next tap does.
     */
    public int currentState = CURRENT_STATE_NORMAL;
    public String url;

    public GgVideoPlayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GgVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        View.inflate(context, R.layout.gg_video_player, this);
        tx_player = findViewById(R.id.tx_player);
        thumb = findViewById(R.id.thumb);
        start = findViewById(R.id.start);
        // The button and the video surface share one listener, so tapping either one advances
        // playback.
        start.setOnClickListener(this);
        tx_player.setOnClickListener(this);
    }


    /**
     * Sets the start button from currentState. It is visible and unselected when normal, hidden
     * while preparing or playing, and visible and selected when paused; other states leave it as
     * it is.
     */
    public void setUiWitStateAndScreen(int state) {
        LogUtils.d("setUiWitStateAndScreen:", currentState + "");
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                start.setSelected(false);
                start.setVisibility(VISIBLE);
                break;
            case CURRENT_STATE_PREPAREING:
                start.setVisibility(INVISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                start.setSelected(false);
                start.setVisibility(INVISIBLE);
                break;
            case CURRENT_STATE_PAUSE:
                start.setSelected(true);
                start.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Example: a first tap sees 0, moves to 2 and starts playback. The second sees 2, moves to
        // 5 and pauses. The third sees 5, returns to 2 and resumes.
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                LogUtils.d("setUiWitStateAndScreen:", currentState + "NORMAL");
                currentState = CURRENT_STATE_PLAYING;
                start.setSelected(false);
                start.setVisibility(INVISIBLE);
                start();
                break;
            case CURRENT_STATE_PREPAREING:
                LogUtils.d("setUiWitStateAndScreen:", currentState + "PREPAREING");
                // The preparing state is left unchanged, so taps have no effect until something
                // else moves it on.
                start.setSelected(false);
                break;
            case CURRENT_STATE_PLAYING:
                LogUtils.d("setUiWitStateAndScreen:", currentState + "PLAYING");
                currentState = CURRENT_STATE_PAUSE;
                start.setSelected(true);
                start.setVisibility(VISIBLE);
                pause();
                break;
            case CURRENT_STATE_PAUSE:
                LogUtils.d("setUiWitStateAndScreen:", currentState + "PAUSE");
                currentState = CURRENT_STATE_PLAYING;
                start.setSelected(false);
                start.setVisibility(INVISIBLE);
                resume();
                break;
            default:
                break;
        }
        setUiWitStateAndScreen(currentState);
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
        // Attaches this widget's video view to the player before starting, so the stream has a
        // surface to draw on.
        TXMediaManager.instance(getContext()).mediaPlayer.setPlayerView(tx_player);
        TXMediaManager.instance(getContext()).mediaPlayer.startPlay(url);
    }

    public void resume() {
        TXMediaManager.instance(getContext()).mediaPlayer.resume();
    }

    public void pause() {
        TXMediaManager.instance(getContext()).mediaPlayer.pause();
    }

    public void stop() {
        TXMediaManager.instance(getContext()).mediaPlayer.stopPlay(false);
        // A later tap starts the video again.
        currentState = CURRENT_STATE_NORMAL;
        setUiWitStateAndScreen(currentState);
    }

}
