/*
 * Relays every layout change of the view it is registered on to
 * QuestionConversationActivity.onLayoutChanged, passing the view with the new bounds and the old
 * bounds unchanged and in the same order, so the activity can compare the two boxes itself.
 */
package com.calnolor.android.ui.quiz;

import android.view.View;

final class ConversationLayoutChangeListener implements View.OnLayoutChangeListener {

    private final QuestionConversationActivity activity;

    private ConversationLayoutChangeListener(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static View.OnLayoutChangeListener create(QuestionConversationActivity activity) {
        return new ConversationLayoutChangeListener(activity);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
