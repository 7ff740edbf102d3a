/*
 * Carries the refresh flag and the converted answerer id from loadMessages to the moment the
 * response arrives, then casts the value to ListResult and calls onMessagesLoaded, which clears
 * the list only when refresh is true and uses the id to pick each message's side.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class MessagesLoadConsumer implements Consumer {

    private final QuestionMessageFragment fragment;
    private final boolean refresh;
    private final String userId;

    private MessagesLoadConsumer(QuestionMessageFragment fragment, boolean refresh, String userId) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.userId = userId;
    }

    public static Consumer create(QuestionMessageFragment fragment, boolean refresh, String userId) {
        return new MessagesLoadConsumer(fragment, refresh, userId);
    }

    @Override
    public void accept(Object input) {
        fragment.onMessagesLoaded(refresh, userId, (ListResult) input);
    }
}
