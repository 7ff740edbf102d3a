/*
 * Turns a SwipeRefreshLayout pull-to-refresh gesture into a call to
 * QuestionConversationActivity.reloadWithSupplement; the listener holds no state beyond the
 * activity it was created for and adds no logic of its own.
 */
package com.calnolor.android.ui.quiz;

import android.support.v4.widget.SwipeRefreshLayout;

final class ConversationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final QuestionConversationActivity activity;

    private ConversationRefreshListener(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(QuestionConversationActivity activity) {
        return new ConversationRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.reloadWithSupplement();
    }
}
