/*
 * Holds the arguments of one fetchMessages call until ensureConversation produces a conversation,
 * then passes them with that conversation to doFetch, which completes the stored future.
 */
package com.calnolor.android.tim;

import com.tencent.TIMConversation;
import com.tencent.TIMMessage;

import java8.util.concurrent.CompletableFuture;

final class FetchMessagesConsumer implements java8.util.function.Consumer {

    private final int count;
    private final CompletableFuture future;
    private final TIMMessage lastMessage;
    private final ChatConversationService service;

    private FetchMessagesConsumer(ChatConversationService chatConversationService, int i,
                                  TIMMessage tIMMessage, CompletableFuture completableFuture) {
        this.service = chatConversationService;
        this.count = i;
        this.lastMessage = tIMMessage;
        this.future = completableFuture;
    }

    public static java8.util.function.Consumer create(ChatConversationService chatConversationService, int i,
                                                      TIMMessage tIMMessage,
                                                      CompletableFuture completableFuture) {
        return new FetchMessagesConsumer(chatConversationService, i, tIMMessage, completableFuture);
    }

    /**
     * Runs only if ensureConversation succeeds; the object is the TIMConversation it produced, and
     * doFetch requests count messages anchored at lastMessage and settles future.
     */
    @Override
    public void accept(Object obj) {
        this.service.doFetch(
                this.count, this.lastMessage, this.future, (TIMConversation) obj
        );
    }
}
