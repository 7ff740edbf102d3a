/*
 * Adapts history delivery to ChatUIHelper: the completed value is cast to a List and passed to
 * onHistoryLoaded together with the insert position fixed at creation.
 */
package com.calnolor.android.tim;

import java.util.List;

import java8.util.function.Consumer;

final class HistoryConsumer implements Consumer {
    private final ChatUIHelper owner;
    private final int position;

    private HistoryConsumer(ChatUIHelper owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static Consumer create(ChatUIHelper owner, int position) {
        return new HistoryConsumer(owner, position);
    }

    @Override
    public void accept(Object o) {
        owner.onHistoryLoaded(position, (List) o);
    }
}
