/*
 * Turns a click on a dialog view into a call to the activity's openSeries. The call carries the
 * item title captured when this listener was created, along with the clicked view.
 */
package com.calnolor.android.ui.main.course;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class FeaturedCourseItemClickListener implements DialogUtils.OnViewClickListener {
    private final FeaturedCourseActivty activity;
    /**
     * Fixed at creation, so every click from one listener opens the same title.
     */
    private final String itemTitle;

    private FeaturedCourseItemClickListener(FeaturedCourseActivty activity, String itemTitle) {
        this.activity = activity;
        this.itemTitle = itemTitle;
    }

    public static DialogUtils.OnViewClickListener create(FeaturedCourseActivty activity, String itemTitle) {
        return new FeaturedCourseItemClickListener(activity, itemTitle);
    }

    @Override
    public void onClick(View view) {
        this.activity.openSeries(this.itemTitle, view);
    }
}
