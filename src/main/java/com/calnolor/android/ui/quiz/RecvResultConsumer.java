/*
 * Casts each accepted value to SingleResult and forwards it to
 * QuestionRecvActivity.handleDetailResult; it stores only the activity and does no filtering, so
 * every result reaches the handler.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class RecvResultConsumer implements Consumer {

    private final QuestionRecvActivity activity;

    private RecvResultConsumer(QuestionRecvActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(QuestionRecvActivity activity) {
        return new RecvResultConsumer(activity);
    }

    @Override
    public void accept(Object input) {
        activity.handleDetailResult((SingleResult) input);
    }
}
