/*
 * Passes clicks on its view to QuestionDetailsActivity.onViewClick along with the clicked view;
 * built only through create, which binds it to one activity for its lifetime.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

final class DetailsClickListener implements View.OnClickListener {

    private final QuestionDetailsActivity activity;

    private DetailsClickListener(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(QuestionDetailsActivity activity) {
        return new DetailsClickListener(activity);
    }

    @Override
    public void onClick(View input) {
        activity.onViewClick(input);
    }
}
