// Stand-in for ijkplayer's IjkMediaPlayer (see IMediaPlayer): no decoding. It keeps the data source,
// the playing state and a position that advances with the clock while playing, and reports
// prepared, buffering and seek completion to its listeners. The clip's length is read from its MP4
// header (ClipLength), as in the Tencent player stand-in.
package tv.danmaku.ijk.media.player;

import android.os.SystemClock;
import android.view.Surface;

import java.util.Map;

import media.ClipLength;

public class IjkMediaPlayer implements IMediaPlayer {
    private String dataSource;
    private long duration;
    private boolean playing;
    private boolean looping;
    private long position;
    private long startedAt;
    private OnPreparedListener onPrepared;
    private OnBufferingUpdateListener onBuffering;
    private OnSeekCompleteListener onSeekComplete;

    public void setDataSource(String path, Map<String, String> headers) {
        dataSource = path;
        duration = ClipLength.millis(path);
    }

    public void prepareAsync() {
        // Buffering and prepared are reported at once inside this call, unlike the real player,
        // which prepares in the background and calls back later.
        if (onBuffering != null) {
            onBuffering.onBufferingUpdate(this, 100);
        }
        if (onPrepared != null) {
            onPrepared.onPrepared(this);
        }
    }

    public void start() {
        if (!playing) {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = msec;
        startedAt = SystemClock.uptimeMillis();
        if (onSeekComplete != null) {
            onSeekComplete.onSeekComplete(this);
        }
    }

    public long getCurrentPosition() {
        long now = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        return looping && duration > 0 ? now % duration : Math.min(now, duration);
    }

    public long getDuration() {
        return dataSource == null ? 0 : duration;
    }

    public void release() {
        playing = false;
        dataSource = null;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setAudioStreamType(int type) {
    }

    public void setScreenOnWhilePlaying(boolean on) {
    }

    public void setSurface(Surface surface) {
    }

    @Override
    public int getVideoWidth() {
        // Always 0, as nothing is decoded; the real player gives the video's width.
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    /**
     * The listener is dropped, so the end of the clip is never reported, unlike the real player.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBuffering = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }
}
