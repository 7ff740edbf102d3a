/*
 * Connects the PlayerView full-screen callback to VideoDetailsActivity. Each instance holds one
 * activity reference. The constructor is private, so instances are built only through the static
 * create method.
 */
package com.calnolor.android.ui.main.video;

/**
 * Forwards the flag passed to onFullScreen(boolean) to the activity's setFullScreen, with no change.
 */
final class VideoDetailsFullscreenListener implements com.dou361.ijkplayer.widget.PlayerView.OnFullScreenListener {
    private final VideoDetailsActivity activity;

    private VideoDetailsFullscreenListener(VideoDetailsActivity videodetailsactivity) {
        activity = videodetailsactivity;
    }

    public static com.dou361.ijkplayer.widget.PlayerView.OnFullScreenListener create(VideoDetailsActivity videodetailsactivity) {
        return new VideoDetailsFullscreenListener(videodetailsactivity);
    }

    @Override
    public void onFullScreen(boolean flag) {
        activity.setFullScreen(flag);
    }
}
