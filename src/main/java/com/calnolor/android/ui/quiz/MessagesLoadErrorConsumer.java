/*
 * Last stage of the message request chain in QuestionMessageFragment: it forwards the Void result
 * and any Throwable to onMessagesLoadDone, and it runs whether the request or onMessagesLoaded
 * succeeded or threw.
 */
package com.calnolor.android.ui.quiz;

import java8.util.function.BiConsumer;

final class MessagesLoadErrorConsumer implements BiConsumer {

    private final QuestionMessageFragment fragment;

    private MessagesLoadErrorConsumer(QuestionMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static BiConsumer create(QuestionMessageFragment fragment) {
        return new MessagesLoadErrorConsumer(fragment);
    }

    @Override
    public void accept(Object input, Object operator) {
        fragment.onMessagesLoadDone((Void) input, (Throwable) operator);
    }
}
