/*
 * Stand-in for the dou361 ijkplayer video view (com.dou361.ijkplayer.widget) over ijkplayer, neither
 * of which a registry serves, and which would decode video natively. This view draws nothing: it
 * keeps the url, the play state and position, and calls the listeners back as a player would
 * (prepared after setVideoPath). A test ends or breaks playback with complete() / fail() / info().
 */
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout implements IMediaPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_ERROR = -1;

    private String url;
    private int state = STATE_IDLE;
    private boolean playWhenPrepared;
    private boolean looping;
    private float volume = 1f;
    private int position;
    private int duration;
    private int aspectRatio;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPath(final String path) {
        url = path;
        state = STATE_PREPARING;
        position = 0;
        // Preparing always succeeds on the next pass of the main loop with nothing loaded,
        // whatever the url, where a real player reads the stream and reports an error for a bad
        // one.
        post(() -> {
            if (state != STATE_PREPARING || !path.equals(url)) {
                return;
            }
            state = playWhenPrepared ? STATE_PLAYING : STATE_PREPARED;
            if (onPrepared != null) {
                onPrepared.onPrepared(this);
            }
        });
    }

    public String getVideoPath() {
        return url;
    }

    public int getState() {
        return state;
    }

    public void start() {
        if (state == STATE_PREPARING || state == STATE_IDLE) {
            playWhenPrepared = true;
        } else if (state != STATE_ERROR) {
            if (state == STATE_COMPLETED) {
                position = 0;
            }
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void seekTo(int msec) {
        position = Math.max(0, msec);
    }

    public int getCurrentPosition() {
        // The position never advances while playing, unlike a real player: it changes only through
        // seekTo, complete or a reset.
        return position;
    }

    public int getDuration() {
        // This is 0 until complete has set it, where a real player reports the media's length once
        // prepared.
        return duration;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void stopPlayback() {
        url = null;
        state = STATE_IDLE;
        playWhenPrepared = false;
        position = 0;
    }

    /** Lets go of the player; with clearTargetState, a start asked for before preparing is dropped too. */
    public void release(boolean clearTargetState) {
        state = STATE_IDLE;
        if (clearTargetState) {
            playWhenPrepared = false;
        }
    }

    @Override
    public void setVolume(float left, float right) {
        // The volume is only kept, since no sound plays here.
        volume = Math.max(left, right);
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    /** Test entry: the video plays to its end (after durationMs); a looping one starts over. */
    public void complete(int durationMs) {
        duration = durationMs;
        if (state != STATE_PLAYING) {
            return;
        }
        if (looping) {
            position = 0;
            return;
        }
        position = durationMs;
        state = STATE_COMPLETED;
        if (onCompletion != null) {
            onCompletion.onCompletion(this);
        }
    }

    /** Test entry: playback fails. */
    public void fail(int what, int extra) {
        state = STATE_ERROR;
        if (onError != null) {
            onError.onError(this, what, extra);
        }
    }

    /** Test entry: the player reports an event such as MEDIA_INFO_BUFFERING_START. */
    public void info(int what, int extra) {
        if (onInfo != null) {
            onInfo.onInfo(this, what, extra);
        }
    }
}
