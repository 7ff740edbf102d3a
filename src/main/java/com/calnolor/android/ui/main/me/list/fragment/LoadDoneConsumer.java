/*
 * Completion callback that forwards an AcceptedAnswerFragment load's Void result and Throwable to
 * onLoadError; by CompletableFuture rules the throwable is null when the load succeeded.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import java8.util.function.BiConsumer;

final class LoadDoneConsumer implements BiConsumer {

    private final AcceptedAnswerFragment fragment;

    private LoadDoneConsumer(AcceptedAnswerFragment fragment) {
        this.fragment = fragment;
    }

    public static BiConsumer create(AcceptedAnswerFragment fragment) {
        return new LoadDoneConsumer(fragment);
    }

    @Override
    public void accept(Object object, Object object2) {
        fragment.onLoadError((Void) object, (Throwable) object2);
    }
}
