/*
 * Completion callback for SignUpVideoMessageFragment's paging chain. loadMessages attaches it with
 * whenCompleteAsync, and it forwards the outcome to onLoadFinished, so that method runs after both
 * success and failure.
 */
package com.calnolor.android.ui.main.video.fragment;


import java8.util.function.BiConsumer;

final class SignUpLoadFinishedConsumer implements BiConsumer<Void, Throwable> {
    private final SignUpVideoMessageFragment owner;

    private SignUpLoadFinishedConsumer(SignUpVideoMessageFragment owner) {
        this.owner = owner;
    }

    public static BiConsumer<Void, Throwable> of(SignUpVideoMessageFragment owner) {
        return new SignUpLoadFinishedConsumer(owner);
    }

    @Override
    public void accept(Void v, Throwable throwable) {
        owner.onLoadFinished(v, throwable);
    }
}
