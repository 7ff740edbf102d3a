/*
 * Routes a click on a dialog view to the activity's onEnrollClick, passing the clicked view
 * unchanged. It keeps no state beyond the activity it was created for.
 */
package com.calnolor.android.ui.main.course;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class FeaturedCourseViewClickListener implements DialogUtils.OnViewClickListener {
    private final FeaturedCourseActivty activity;

    private FeaturedCourseViewClickListener(FeaturedCourseActivty activity) {
        this.activity = activity;
    }

    public static DialogUtils.OnViewClickListener create(FeaturedCourseActivty activity) {
        return new FeaturedCourseViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onEnrollClick(view);
    }
}
