/*
 * Passes both completion arguments, the Void value and the Throwable, unchanged to
 * OtherQuestionFragment.handleError, even when either is null.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import java8.util.function.BiConsumer;

final class ResultErrorConsumer implements BiConsumer<Void, Throwable> {

    private final OtherQuestionFragment owner;

    private ResultErrorConsumer(OtherQuestionFragment owner) {
        this.owner = owner;
    }

    /**
     * The constructor is private, so this is the only way to build one.
     */
    public static BiConsumer<Void, Throwable> create(OtherQuestionFragment owner) {
        return new ResultErrorConsumer(owner);
    }

    @Override
    public void accept(Void aVoid, Throwable throwable) {
        owner.handleError(aVoid, throwable);
    }
}
