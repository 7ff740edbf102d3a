/*
 * Forwards each (Void, Throwable) pair to QuestionConversationActivity.onRequestError; the raw
 * BiConsumer takes Objects, so arguments of any other type throw ClassCastException before the
 * activity is reached.
 */
package com.calnolor.android.ui.quiz;

import java8.util.function.BiConsumer;

final class ConversationErrorConsumer implements BiConsumer {

    private final QuestionConversationActivity activity;

    private ConversationErrorConsumer(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static BiConsumer create(QuestionConversationActivity activity) {
        return new ConversationErrorConsumer(activity);
    }

    @Override
    public void accept(Object input, Object operator) {
        activity.onRequestError((Void) input, (Throwable) operator);
    }
}
