/*
 * Consumer that casts each accepted value to Result and hands it to
 * QuestionDetailsActivity.handleOperationResult on the activity captured at creation.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.Result;


import java8.util.function.Consumer;

final class DetailsOperationResultConsumer implements Consumer {
    private final QuestionDetailsActivity activity;

    private DetailsOperationResultConsumer(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(QuestionDetailsActivity activity) {
        return new DetailsOperationResultConsumer(activity);
    }

    @Override
    public void accept(Object o) {
        activity.handleOperationResult((Result) o);
    }
}
