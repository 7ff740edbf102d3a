/*
 * Untyped Consumer that casts each value it accepts to SingleResult and passes it to
 * QuestionConversationActivity.onAnswerLoaded.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.SingleResult;


import java8.util.function.Consumer;

final class ConversationResultConsumer implements Consumer {
    private final QuestionConversationActivity activity;

    private ConversationResultConsumer(QuestionConversationActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(QuestionConversationActivity activity) {
        return new ConversationResultConsumer(activity);
    }

    @Override
    public void accept(Object o) {
        // A value of any other type throws ClassCastException here.
        activity.onAnswerLoaded((SingleResult) o);
    }
}
