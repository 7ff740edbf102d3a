/*
 * Holds the message and result future of one sendMessage call until ensureConversation yields a
 * conversation, then hands all three to doSend.
 */
package com.calnolor.android.tim;

import com.tencent.TIMConversation;
import com.tencent.TIMMessage;

import java8.util.concurrent.CompletableFuture;

final class SendMessageConsumer implements java8.util.function.Consumer {

    private final CompletableFuture future;
    private final TIMMessage message;
    private final ChatConversationService service;

    private SendMessageConsumer(ChatConversationService chatConversationService,
                                TIMMessage tIMMessage, CompletableFuture completableFuture) {
        this.service = chatConversationService;
        this.message = tIMMessage;
        this.future = completableFuture;
    }

    public static java8.util.function.Consumer create(ChatConversationService chatConversationService,
                                                      TIMMessage tIMMessage,
                                                      CompletableFuture completableFuture) {
        return new SendMessageConsumer(chatConversationService, tIMMessage, completableFuture);
    }

    /**
     * Runs only if ensureConversation succeeds; a failure skips it and reaches the future through
     * failInto in sendMessage.
     */
    @Override
    public void accept(Object obj) {
        this.service.doSend(
                this.message, this.future, (TIMConversation) obj );
    }
}
