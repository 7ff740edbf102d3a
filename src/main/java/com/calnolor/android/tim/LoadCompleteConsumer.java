/*
 * Forwards the result and error from whenComplete to onLoadFinished, cast to Void and Throwable;
 * it runs whether the stage succeeded or failed.
 */
package com.calnolor.android.tim;

import java8.util.function.BiConsumer;

final class LoadCompleteConsumer implements BiConsumer {
    private final ChatUIHelper owner;

    private LoadCompleteConsumer(ChatUIHelper owner) {
        this.owner = owner;
    }

    public static BiConsumer create(ChatUIHelper owner) {
        return new LoadCompleteConsumer(owner);
    }

    @Override
    public void accept(Object o, Object o2) {
        owner.onLoadFinished((Void) o, (Throwable) o2);
    }
}
