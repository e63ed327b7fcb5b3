/*
 * Extends JCVideoPlayer so that the library's start and fullscreen buttons stay hidden and a
 * custom start image shows only while paused, with play and pause driven by taps on the view.
 * setUiWitStateAndScreen lets the superclass apply each state, then sets the start image's
 * visibility and selected flag from currentState. onClick branches on currentState: from normal or
 * after completion it prepares the video, and while playing or paused it toggles the shared media
 * player directly, with a one-second tap guard kept in click_time. pause() and start() perform the
 * same toggle without that guard, and onProgressChanged sends a drag made after completion to
 * start().
 */
package com.prinovik.guangguang.release.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.prinovik.guangguang.R;
import com.prinovik.guangguang.utils.LogUtils;

import fm.jiecao.jcvideoplayer_lib.JCBuriedPoint;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

public class MainVideoPlayer extends JCVideoPlayer {
    /**
     * Both are looked up in init() from the layout given by getLayoutId(); setUiWitStateAndScreen,
     * onClick, pause and start use start without a null check, so they depend on init having run.
     */
    public ImageView start,thumb;
    /**
     * Time in milliseconds of the last accepted pause or resume tap in onClick. Starting at 0 lets
     * the first tap through, since the current time is far beyond 1000. Example: a tap accepted at
     * 5000 sets 5000; a tap at 5800 gives 800, which is not above 1000, so it is ignored; a tap at
     * 6001 gives 1001 and is accepted. pause() and start() neither check nor update it.
     */
    private long click_time=0;
    public MainVideoPlayer(Context context) {
        super(context);
    }

    public MainVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks the fullscreen icon from currentScreen but always hides the button afterwards.
     * Returns false, with nothing changed, when the superclass rejects the setup.
     */
    public boolean setUp(String url, int screen, Object... objects) {
        if (super.setUp(url, screen, objects)) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                fullscreenButton.setImageResource(R.drawable.jc_shrink);
            } else {
                fullscreenButton.setImageResource(R.drawable.jc_enlarge);
            }
            // The button is hidden on every screen, so the icon chosen above only appears if
            // something later makes the button visible again.
            fullscreenButton.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void init(Context context) {
        // The superclass sets up its own fields, such as startButton, before they are used below.
        super.init(context);
        thumb = (ImageView) findViewById(R.id.thumb);
        start=(ImageView)findViewById(R.id.start);
        // The library's start button is hidden; the custom start image takes over its role.
        startButton.setVisibility(GONE);
        JCVideoPlayerManager.setListener(this);

    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        // The superclass applies its own UI for the state first; the switch below then only
        // adjusts the start image. States without a case here, such as error or auto-complete,
        // leave the start image as it was.
        super.setUiWitStateAndScreen(state);

        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                start.setSelected(false);
                LogUtils.d("setUiWitStateAndScreen:",""+currentState);
                start.setVisibility(View.INVISIBLE);
                break;
            case CURRENT_STATE_PREPARING:
                start.setVisibility(View.INVISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
                start.setSelected(false);
                start.setVisibility(View.INVISIBLE);
                break;
            case CURRENT_STATE_PAUSE:
                // Pause is the only state that shows the start image, and the only one that marks
                // it selected.
                start.setSelected(true);
                start.setVisibility(View.VISIBLE);
                break;

        }

    }


    /**
     * Chooses the library start button's drawable from currentState: the pause selector while
     * playing, the error selector on error, and the play selector in every other state.
     */
    private void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.jc_click_pause_selector);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setImageResource(R.drawable.jc_click_error_selector);
        } else {
            startButton.setImageResource(R.drawable.jc_click_play_selector);
        }
    }

    /**
     * Tap handler keyed on currentState. In the normal state it prepares the video and reports
     * a start event, or a start-error event if preparing has already left it in the error state.
     */
    public void onClick(View v) {

        switch (currentState) {
            case CURRENT_STATE_NORMAL:

                LogUtils.d("setUiWitStateAndScreen:",currentState+"NORMAL");
                start.setSelected(false);
                start.setVisibility(View.INVISIBLE);
                prepareVideo();
                onEvent(currentState != CURRENT_STATE_ERROR ? JCBuriedPoint.ON_CLICK_START_ICON : JCBuriedPoint.ON_CLICK_START_ERROR);
                break;
            case CURRENT_STATE_PREPARING:
                LogUtils.d("setUiWitStateAndScreen:",currentState+"PREPAREING");
                // A tap while preparing only clears the selected flag and leaves playback alone.
                start.setSelected(false);
                break;
            case CURRENT_STATE_PLAYING:
                LogUtils.d("setUiWitStateAndScreen:",currentState+"PLAYING");
                // ignore clicks within one second of the previous toggle
                if (System.currentTimeMillis()-click_time>1000){
                    click_time=System.currentTimeMillis();
                    start.setSelected(true);
                    start.setVisibility(View.VISIBLE);
                    onEvent(JCBuriedPoint.ON_CLICK_PAUSE);
                    Log.d("JieCaoVideoPlayer", "pauseVideo [" + this.hashCode() + "] ");
                    // Pauses the library's shared MediaPlayer directly, then applies the paused
                    // state, so the next accepted tap is handled by the PAUSE case.
                    JCMediaManager.instance().mediaPlayer.pause();
                    setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
                }


                break;
            case CURRENT_STATE_PAUSE:
                LogUtils.d("setUiWitStateAndScreen:",currentState+"PAUSE");
                // Uses the same click_time as the pause branch, so a resume tapped less than a
                // second after a pause is dropped.
                if (System.currentTimeMillis()-click_time>1000){
                    click_time=System.currentTimeMillis();
                    start.setSelected(false);
                    start.setVisibility(View.INVISIBLE);
                    onEvent(JCBuriedPoint.ON_CLICK_RESUME);
                    JCMediaManager.instance().mediaPlayer.start();
                    setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
                }

                break;
            // After completion a tap reports that and prepares the video again.
            case CURRENT_STATE_AUTO_COMPLETE:
                onEvent(JCBuriedPoint.ON_CLICK_START_AUTO_COMPLETE);
                prepareVideo();
                break;
        }


    }
    /**
     * Pause for callers outside the view: it performs the same steps as the PLAYING tap branch,
     * but with no currentState check and no one-second guard. The selected flag comes from the
     * PAUSE case of setUiWitStateAndScreen.
     */
    public void pause(){
        start.setVisibility(View.VISIBLE);
        onEvent(JCBuriedPoint.ON_CLICK_PAUSE);
        Log.d("JieCaoVideoPlayer", "pauseVideo [" + this.hashCode() + "] ");
        JCMediaManager.instance().mediaPlayer.pause();
        setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
    }
    /**
     * Resume counterpart of pause(), also used by onProgressChanged after completion; it has no
     * state check and does not update click_time.
     */
    public void start(){
        start.setVisibility(View.INVISIBLE);
        onEvent(JCBuriedPoint.ON_CLICK_RESUME);
        JCMediaManager.instance().mediaPlayer.start();
        setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
    }
    /**
     * User drags do nothing before playback starts. At the end a drag resumes through start() and
     * the seek is not passed on. All other changes go to the superclass.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (fromUser) {
            if (currentState == CURRENT_STATE_NORMAL) {
                return;
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                start();
                return;
            }
        }
        // Changes that do not come from the user always reach the superclass, as do user drags in
        // any state other than normal and auto-complete.
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain views with the ids thumb and start, because init() casts them to
        // ImageView.
        return R.layout.main_video_player;
    }

    @Override
    public boolean goToOtherListener() {
        return false;
    }
}
