/*
 * Consumer that casts each accepted value to Result and hands it to
 * QuestionDetailsActivity.handleResult on the activity captured at creation.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.Result;


import java8.util.function.Consumer;

final class DetailsResultConsumer implements Consumer {
    private final QuestionDetailsActivity activity;

    private DetailsResultConsumer(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(QuestionDetailsActivity activity) {
        return new DetailsResultConsumer(activity);
    }

    @Override
    public void accept(Object o) {
        activity.handleResult((Result) o);
    }
}
