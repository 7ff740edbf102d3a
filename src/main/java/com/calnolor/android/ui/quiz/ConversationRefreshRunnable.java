/*
 * Wraps QuestionConversationActivity.ensureQuizAdapter in a Runnable so it can be posted or
 * scheduled; each run makes exactly one call to that method and nothing more.
 */
package com.calnolor.android.ui.quiz;

final class ConversationRefreshRunnable implements Runnable {

    private final QuestionConversationActivity activity;

    private ConversationRefreshRunnable(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(QuestionConversationActivity activity) {
        return new ConversationRefreshRunnable(activity);
    }

    @Override
    public void run() {
        activity.ensureQuizAdapter();
    }
}
