/*
 * Carries the refresh flag and offset that loadMessages computed for one
 * SignUpVideoMessageFragment request, and hands them with the returned page to onMessagesLoaded.
 * Because the offset is kept from request time, insert notifications use the position the page was
 * requested at.
 */
package com.calnolor.android.ui.main.video.fragment;

import com.calnolor.android.ryapi.common.ListResult;


import java8.util.function.Consumer;

final class SignUpMessagesLoadedConsumer implements Consumer<ListResult> {
    private final SignUpVideoMessageFragment owner;
    private final boolean refresh;
    private final int offset;

    private SignUpMessagesLoadedConsumer(SignUpVideoMessageFragment owner, boolean refresh, int offset) {
        this.owner = owner;
        this.refresh = refresh;
        this.offset = offset;
    }

    public static Consumer<ListResult> of(
            SignUpVideoMessageFragment owner, boolean refresh, int offset) {
        return new SignUpMessagesLoadedConsumer(owner, refresh, offset);
    }

    @Override
    public void accept(ListResult result) {
        owner.onMessagesLoaded(refresh, offset, result);
    }
}
