/*
 * Adapts a view click into QuestionConversationActivity.onSupplementaryButtonClick, passing the
 * clicked view through; each instance keeps one activity reference, fixed by the private
 * constructor and the create factory.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

final class ConversationClickListener implements View.OnClickListener {

    private final QuestionConversationActivity activity;

    private ConversationClickListener(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(QuestionConversationActivity activity) {
        return new ConversationClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onSupplementaryButtonClick(v);
    }
}
