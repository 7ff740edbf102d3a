/*
 * Adapts a VideoChatFragment into a completion callback. When a future stage finishes, its result
 * and any throwable go straight to the fragment's onLoadFinished.
 */
package com.calnolor.android.ui.main.video.fragment;


import java8.util.function.BiConsumer;

final class ChatFinishedConsumer implements BiConsumer<Void, Throwable> {
    private final VideoChatFragment fragment;

    private ChatFinishedConsumer(VideoChatFragment fragment) {
        this.fragment = fragment;
    }

    public static BiConsumer<Void, Throwable> of(VideoChatFragment fragment) {
        return new ChatFinishedConsumer(fragment);
    }

    @Override
    public void accept(Void v, Throwable throwable) {
        fragment.onLoadFinished(v, throwable);
    }
}
