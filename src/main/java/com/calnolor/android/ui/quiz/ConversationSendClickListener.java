/*
 * Sends a click on its view to QuestionConversationActivity.onDetailsClick with the clicked view
 * as argument; instances are built only through create, since the constructor is private.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

final class ConversationSendClickListener implements View.OnClickListener {

    private final QuestionConversationActivity activity;

    private ConversationSendClickListener(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(QuestionConversationActivity activity) {
        return new ConversationSendClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onDetailsClick(v);
    }
}
