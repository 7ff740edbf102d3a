/*
 * Routes a click on the view it is attached to into QuestionConversationActivity.onUserInfoClick,
 * handing over the clicked view; create is the only way to build one, binding a single activity.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

final class ConversationFooterClickListener implements View.OnClickListener {

    private final QuestionConversationActivity activity;

    private ConversationFooterClickListener(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(QuestionConversationActivity activity) {
        return new ConversationFooterClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onUserInfoClick(v);
    }
}
