package com.calnolor.android.ui.main.course;

/**
 * Passes the flag received by a straight to the activity's setFullScreen, unchanged.
 */
final class FeaturedCoursePlayerListener implements com.dou361.ijkplayer.widget.j.b_2 {
    private final FeaturedCourseActivty activity;

    private FeaturedCoursePlayerListener(FeaturedCourseActivty activity) {
        this.activity = activity;
    }

    public static com.dou361.ijkplayer.widget.j.b_2 create(FeaturedCourseActivty activity) {
        return new FeaturedCoursePlayerListener(activity);
    }

    @Override
    public void a(boolean z) {
        this.activity.setFullScreen(z);
    }
}
