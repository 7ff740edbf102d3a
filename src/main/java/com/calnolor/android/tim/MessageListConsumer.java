/*
 * Passes the message list from the page chain to addServerMessages; in loadRemoteMessages it is
 * run on FutureUtils' executor through thenAcceptAsync.
 */
package com.calnolor.android.tim;

import com.calnolor.android.ryapi.bean.Message;

import java.util.List;

import java8.util.function.Consumer;

final class MessageListConsumer implements Consumer {
    private final ChatUIHelper owner;

    private MessageListConsumer(ChatUIHelper owner) {
        this.owner = owner;
    }

    public static Consumer create(ChatUIHelper owner) {
        return new MessageListConsumer(owner);
    }

    @Override
    public void accept(Object o) {
        owner.addServerMessages((List<Message>) o);
    }
}
