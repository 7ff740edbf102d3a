package com.calnolor.android.ui.main.video;

/**
 * Forwards the flag passed to a(boolean) to the activity's setFullScreen, with no change.
 */
final class VideoDetailsFullscreenListener implements com.dou361.ijkplayer.widget.j.b_2 {
    private final VideoDetailsActivity activity;

    private VideoDetailsFullscreenListener(VideoDetailsActivity videodetailsactivity) {
        activity = videodetailsactivity;
    }

    public static com.dou361.ijkplayer.widget.j.b_2 create(VideoDetailsActivity videodetailsactivity) {
        return new VideoDetailsFullscreenListener(videodetailsactivity);
    }

    @Override
    public void a(boolean flag) {
        activity.setFullScreen(flag);
    }
}
