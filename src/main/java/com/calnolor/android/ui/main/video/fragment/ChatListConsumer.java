/*
 * Wraps a VideoChatFragment and a refresh flag as a ListResult consumer. A loaded page is handed
 * to the fragment's onRemarksLoaded together with the flag fixed when the consumer was built.
 */
package com.calnolor.android.ui.main.video.fragment;

import com.calnolor.android.ryapi.common.ListResult;


import java8.util.function.Consumer;

final class ChatListConsumer implements Consumer<ListResult> {
    private final VideoChatFragment fragment;
    private final boolean refresh;

    private ChatListConsumer(VideoChatFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public static Consumer<ListResult> of(VideoChatFragment fragment, boolean refresh) {
        return new ChatListConsumer(fragment, refresh);
    }

    @Override
    public void accept(ListResult result) {
        fragment.onRemarksLoaded(refresh, result);
    }
}
