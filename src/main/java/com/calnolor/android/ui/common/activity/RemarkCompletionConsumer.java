/*
 * Completion callback taking a value and an error. It casts them to Void and Throwable and passes
 * both to onLoadMoreFinished, so a value of a different type fails with ClassCastException.
 */
package com.calnolor.android.ui.common.activity;

import java8.util.function.BiConsumer;

final class RemarkCompletionConsumer implements BiConsumer {
    private final RemarkDetailActivity owner;

    private RemarkCompletionConsumer(final RemarkDetailActivity owner) {
        this.owner = owner;
    }

    public static BiConsumer create(final RemarkDetailActivity owner) {
        return new RemarkCompletionConsumer(owner);
    }

    @Override
    public void accept(final Object o, final Object o2) {
        this.owner.onLoadMoreFinished((Void) o, (Throwable) o2);
    }
}
