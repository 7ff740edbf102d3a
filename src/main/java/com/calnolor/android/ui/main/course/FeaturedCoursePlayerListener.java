/*
 * Bridges the player view's full-screen callback to the owning FeaturedCourseActivty. The
 * constructor is private, so create is the only way to build one.
 */
package com.calnolor.android.ui.main.course;

/**
 * Passes the flag received by onFullScreen straight to the activity's setFullScreen, unchanged.
 */
final class FeaturedCoursePlayerListener implements com.dou361.ijkplayer.widget.PlayerView.OnFullScreenListener {
    /**
     * The player holds this listener, and this final field holds the activity, so the activity
     * stays reachable for as long as the player keeps the listener.
     */
    private final FeaturedCourseActivty activity;

    private FeaturedCoursePlayerListener(FeaturedCourseActivty activity) {
        this.activity = activity;
    }

    public static com.dou361.ijkplayer.widget.PlayerView.OnFullScreenListener create(FeaturedCourseActivty activity) {
        return new FeaturedCoursePlayerListener(activity);
    }

    @Override
    public void onFullScreen(boolean fullScreen) {
        this.activity.setFullScreen(fullScreen);
    }
}
