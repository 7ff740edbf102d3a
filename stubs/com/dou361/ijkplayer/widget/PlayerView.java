/*
 * Stand-in for the dou361 ijkplayer PlayerView (com.dou361.ijkplayer.widget), which no registry
 * serves: the player with its controls over a root view. It draws nothing and decodes nothing; it
 * keeps the streams, the url playing, the play state and the settings, and tells its full-screen
 * listener when the screen turns (onConfigurationChanged) or back leaves full screen.
 */
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.dou361.ijkplayer.bean.VideoijkBean;

import java.util.ArrayList;
import java.util.List;

public class PlayerView {
    public interface OnFullScreenListener {
        void onFullScreen(boolean isFullScreen);
    }

    private final Activity activity;
    private final View rootView;
    private final List<VideoijkBean> streams = new ArrayList<>();
    private OnFullScreenListener fullScreenListener;
    private String currentUrl;
    private int state = IjkVideoView.STATE_IDLE;
    private boolean resumePlaying;
    private boolean fullScreen;
    private int scaleType;
    private int processDurationOrientation;
    private boolean forbidTouch;
    private boolean hideBack;
    private boolean hideMenu;
    private boolean hideRotation;

    public PlayerView(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public PlayerView setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public PlayerView hideBack(boolean hide) {
        hideBack = hide;
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        hideMenu = hide;
        return this;
    }

    public PlayerView hideRotation(boolean hide) {
        hideRotation = hide;
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        forbidTouch = forbid;
        return this;
    }

    /** Where the time shows, by orientation; the app overrides toggleProcessDurationOrientation. */
    public PlayerView setProcessDurationOrientation(int orientation) {
        processDurationOrientation = orientation;
        return this;
    }

    public PlayerView toggleProcessDurationOrientation() {
        return this;
    }

    /** The streams of one video; the first is the one played. */
    public PlayerView setPlaySource(List<VideoijkBean> list) {
        streams.clear();
        if (list != null) {
            streams.addAll(list);
        }
        currentUrl = streams.isEmpty() ? null : streams.get(0).getUrl();
        return this;
    }

    public PlayerView setOnFullScreenListener(OnFullScreenListener listener) {
        fullScreenListener = listener;
        return this;
    }

    /**
     * Only the state changes here. With a source, the player reports playing at once, and with
     * none it reports an error. The library's player opens and decodes the stream instead.
     */
    public PlayerView startPlay() {
        state = currentUrl == null ? IjkVideoView.STATE_ERROR : IjkVideoView.STATE_PLAYING;
        return this;
    }

    public PlayerView stopPlay() {
        state = IjkVideoView.STATE_IDLE;
        return this;
    }

    public boolean isPlaying() {
        return state == IjkVideoView.STATE_PLAYING;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public PlayerView onPause() {
        resumePlaying = isPlaying();
        if (resumePlaying) {
            state = IjkVideoView.STATE_PAUSED;
        }
        return this;
    }

    public PlayerView onResume() {
        if (resumePlaying) {
            state = IjkVideoView.STATE_PLAYING;
            resumePlaying = false;
        }
        return this;
    }

    public PlayerView onDestroy() {
        state = IjkVideoView.STATE_IDLE;
        return this;
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        toggleProcessDurationOrientation();
        return this;
    }

    /** Back in full screen turns the screen back to portrait and is consumed. */
    public boolean onBackPressed() {
        if (!fullScreen) {
            return false;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullScreen(false);
        return true;
    }

    private void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreen(fullScreen);
        }
    }
}
