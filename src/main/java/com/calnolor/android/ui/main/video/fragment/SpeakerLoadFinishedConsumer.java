/*
 * Completion callback for SpeakerVideoMessageFragment's paging chain. loadMessages attaches it
 * with whenCompleteAsync, and it forwards the outcome to onLoadFinished, so that method runs after
 * both success and failure.
 */
package com.calnolor.android.ui.main.video.fragment;


import java8.util.function.BiConsumer;

final class SpeakerLoadFinishedConsumer implements BiConsumer<Void, Throwable> {
    private final SpeakerVideoMessageFragment owner;

    private SpeakerLoadFinishedConsumer(SpeakerVideoMessageFragment owner) {
        this.owner = owner;
    }

    public static BiConsumer<Void, Throwable> of(SpeakerVideoMessageFragment owner) {
        return new SpeakerLoadFinishedConsumer(owner);
    }

    @Override
    public void accept(Void v, Throwable throwable) {
        owner.onLoadFinished(v, throwable);
    }
}
