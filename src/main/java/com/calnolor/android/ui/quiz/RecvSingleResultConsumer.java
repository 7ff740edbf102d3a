/*
 * Forwards each accepted value, cast to SingleResult, to QuestionRecvActivity.handleAcceptResult;
 * it differs from RecvResultConsumer only in the activity method it calls, so the two must not be
 * swapped when wiring requests.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class RecvSingleResultConsumer implements Consumer {

    private final QuestionRecvActivity activity;

    private RecvSingleResultConsumer(QuestionRecvActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(QuestionRecvActivity activity) {
        return new RecvSingleResultConsumer(activity);
    }

    @Override
    public void accept(Object input) {
        activity.handleAcceptResult((SingleResult) input);
    }
}
