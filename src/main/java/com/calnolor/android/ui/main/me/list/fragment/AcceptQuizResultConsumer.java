/*
 * Completion handler for the accept-quiz request: it keeps the uid captured when the request was
 * made and hands it, with the server's SingleResult, to MyAnswerFragment.onAcceptQuizResult.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class AcceptQuizResultConsumer implements Consumer {

    private final MyAnswerFragment fragment;
    private final String uid;

    private AcceptQuizResultConsumer(MyAnswerFragment fragment, String uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    public static Consumer create(MyAnswerFragment fragment, String uid) {
        return new AcceptQuizResultConsumer(fragment, uid);
    }

    @Override
    public void accept(Object object) {
        // The raw result is cast to SingleResult before forwarding.
        fragment.onAcceptQuizResult(uid, (SingleResult) object);
    }
}
