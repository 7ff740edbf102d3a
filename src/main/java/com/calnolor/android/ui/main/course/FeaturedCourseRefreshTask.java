/*
 * A Runnable that calls the activity's recordPlayCount each time it runs. It can be posted or
 * scheduled anywhere a Runnable is accepted, and run more than once.
 */
package com.calnolor.android.ui.main.course;

final class FeaturedCourseRefreshTask implements Runnable {
    private final FeaturedCourseActivty activity;

    private FeaturedCourseRefreshTask(FeaturedCourseActivty activity) {
        this.activity = activity;
    }

    public static java.lang.Runnable create(FeaturedCourseActivty activity) {
        return new FeaturedCourseRefreshTask(activity);
    }

    @Override
    public void run() {
        this.activity.recordPlayCount();
    }
}
