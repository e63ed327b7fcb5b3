// Stand-in for the Tencent video player SDK, which no registry here serves: it decodes nothing but
// keeps a player's state (url, playing or paused, position on the clock) and calls its listener on
// the main thread as a player would: loading (2007) and begin (2004) after startPlay, then progress
// (2005, with EVT_PLAY_PROGRESS and EVT_PLAY_DURATION in seconds) every second while playing, and
// end (2006) when a clip that does not loop runs out. The clip's length is read from its MP4 header
// (ClipLength); a clip that can't be read counts as 0 s long and ends at once.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import media.ClipLength;

public class TXVodPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mView;
    private String mUrl;
    private long mDurationMs;
    private boolean mLoop;
    private boolean mPlaying;
    /** Time played before the current stretch, and when that stretch began (uptime). */
    private long mPlayedMs, mSince;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long position = position();
            if (!mLoop && position >= mDurationMs) {
                pause();
                event(2006);
                return;
            }
            Bundle param = new Bundle();
            param.putInt("EVT_PLAY_PROGRESS", (int) (position / 1000));
            param.putInt("EVT_PLAY_DURATION", (int) (mDurationMs / 1000));
            event(2005, param);
            mHandler.postDelayed(this, 1000);
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public int startPlay(String url) {
        stopPlay(false);
        mUrl = url;
        mDurationMs = ClipLength.millis(url);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                event(2007);
                event(2004);
                if (mListener != null) {
                    mListener.onNetStatus(TXVodPlayer.this, new Bundle());
                }
            }
        });
        play();
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        pause();
        mHandler.removeCallbacksAndMessages(null);
        mPlayedMs = 0;
        mUrl = null;
        if (clearLastFrame && mView != null) {
            mView.clearLastFrame(true);
        }
        return 0;
    }

    public void pause() {
        if (mPlaying) {
            mPlayedMs = position();
            mPlaying = false;
            mHandler.removeCallbacks(mTick);
        }
    }

    public void resume() {
        if (mUrl != null && !mPlaying) {
            play();
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Seconds into the clip. */
    public float getCurrentPlaybackTime() {
        return position() / 1000f;
    }

    private void play() {
        mPlaying = true;
        mSince = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, 1000);
    }

    private long position() {
        long played = mPlayedMs + (mPlaying ? SystemClock.uptimeMillis() - mSince : 0);
        return mLoop && mDurationMs > 0 ? played % mDurationMs : Math.min(played, mDurationMs);
    }

    private void event(int event) {
        event(event, new Bundle());
    }

    private void event(int event, Bundle param) {
        if (mListener != null) {
            mListener.onPlayEvent(this, event, param);
        }
    }
}
