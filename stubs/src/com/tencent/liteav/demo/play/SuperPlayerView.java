// Stand-in for the Tencent super player demo module, which no registry here serves: a player view
// around a TXCloudVideoView and the stand-in TXVodPlayer. getPlayState() is 0 before anything is
// played (and after resetPlayer), PLAYSTATE_PLAY while playing, PLAYSTATE_PAUSE while paused.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SuperPlayerView extends FrameLayout {
    public static final int PLAYSTATE_PLAY = 1;
    public static final int PLAYSTATE_PAUSE = 2;

    private final TXVodPlayer mPlayer;
    private int mPlayState;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TXCloudVideoView view = new TXCloudVideoView(context);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayer = new TXVodPlayer(context);
        mPlayer.setPlayerView(view);
    }

    public void playWithModel(SuperPlayerModel model) {
        mPlayer.startPlay(model.url);
        mPlayState = PLAYSTATE_PLAY;
    }

    public void onPause() {
        if (mPlayState == PLAYSTATE_PLAY) {
            mPlayer.pause();
            mPlayState = PLAYSTATE_PAUSE;
        }
    }

    public void onResume() {
        if (mPlayState == PLAYSTATE_PAUSE) {
            mPlayer.resume();
            mPlayState = PLAYSTATE_PLAY;
        }
    }

    public void resetPlayer() {
        mPlayer.stopPlay(true);
        mPlayState = 0;
    }

    public int getPlayState() {
        return mPlayState;
    }
}
