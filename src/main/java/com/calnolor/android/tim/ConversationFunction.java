/*
 * Function passed to thenCompose after login: it ignores the Void login result and returns the
 * stage from ensureConversationAsync, which loads the conversation in the background.
 */
package com.calnolor.android.tim;

final class ConversationFunction implements java8.util.function.Function {

    private final ChatConversationService chatService;

    private ConversationFunction(ChatConversationService chatService) {
        this.chatService = chatService;
    }

    public static java8.util.function.Function create(ChatConversationService chatService) {
        return new ConversationFunction(chatService);
    }

    @Override // java8.util.function.Function
    public Object apply(Object obj) {
        return this.chatService.ensureConversationAsync((Void) obj);
    }
}
