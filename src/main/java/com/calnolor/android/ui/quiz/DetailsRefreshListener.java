/*
 * Swipe-to-refresh listener that calls QuestionDetailsActivity.refresh each time the
 * SwipeRefreshLayout reports a refresh gesture.
 */
package com.calnolor.android.ui.quiz;

import android.support.v4.widget.SwipeRefreshLayout;


final class DetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final QuestionDetailsActivity activity;

    private DetailsRefreshListener(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(QuestionDetailsActivity activity) {
        return new DetailsRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
