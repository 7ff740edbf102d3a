/*
 * Supplier that supplyAsync runs in ensureConversationAsync; each get calls loadConversation,
 * which looks up the conversation and caches it on the service.
 */
package com.calnolor.android.tim;

final class ConversationSupplier implements java8.util.function.Supplier {

    private final ChatConversationService service;

    private ConversationSupplier(ChatConversationService chatConversationService) {
        this.service = chatConversationService;
    }

    public static java8.util.function.Supplier create(ChatConversationService chatConversationService) {
        return new ConversationSupplier(chatConversationService);
    }

    @Override
    public Object get() {
        return this.service.loadConversation();
    }
}
