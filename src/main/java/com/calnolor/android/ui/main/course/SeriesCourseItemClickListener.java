/*
 * Connects CourseAdapter's item clicks to the activity's onCourseItemClick, forwarding the
 * position the adapter reports.
 */
package com.calnolor.android.ui.main.course;

import com.calnolor.android.ui.main.course.adapter.CourseAdapter;

final class SeriesCourseItemClickListener implements CourseAdapter.ItemClickListener {
    private final SeriesCourseActivity activity;

    private SeriesCourseItemClickListener(SeriesCourseActivity activity) {
        this.activity = activity;
    }

    public static CourseAdapter.ItemClickListener create(SeriesCourseActivity activity) {
        return new SeriesCourseItemClickListener(activity);
    }

    @Override
    public void onItemClick(int p0) {
        // CourseAdapter calls this only for rows whose lesson has opened or is flagged for
        // warm-up, so other positions never arrive.
        this.activity.onCourseItemClick(p0);
    }
}
