/*
 * Forwards clicks on a dialog's view to the activity's onDialogViewClick with the clicked view.
 * The activity decides what the click means from that view.
 */
package com.calnolor.android.ui.main.course;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class SeriesCourseViewClickListener implements DialogUtils.OnViewClickListener {
    private final SeriesCourseActivity activity;

    private SeriesCourseViewClickListener(SeriesCourseActivity activity) {
        this.activity = activity;
    }

    public static DialogUtils.OnViewClickListener create(SeriesCourseActivity activity) {
        return new SeriesCourseViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDialogViewClick(view);
    }
}
