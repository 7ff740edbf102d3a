/*
 * Receives the media list the reply popup completes with, text item first and images after, and
 * hands it to ToMeRemarkFragment.sendReply.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import java.util.List;

import java8.util.function.Consumer;

final class ToMeRemarkSendConsumer implements Consumer {

    private final ToMeRemarkFragment fragment;

    private ToMeRemarkSendConsumer(ToMeRemarkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ToMeRemarkFragment fragment) {
        return new ToMeRemarkSendConsumer(fragment);
    }

    @Override
    public void accept(Object object) {
        fragment.sendReply((List) object);
    }
}
