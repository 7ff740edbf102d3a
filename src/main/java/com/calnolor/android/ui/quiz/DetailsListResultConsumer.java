/*
 * Consumer that casts each accepted value to ListResult and hands it to
 * QuestionDetailsActivity.handleListResult on the activity captured at creation.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.ListResult;


import java8.util.function.Consumer;

final class DetailsListResultConsumer implements Consumer {
    private final QuestionDetailsActivity activity;

    private DetailsListResultConsumer(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(QuestionDetailsActivity activity) {
        return new DetailsListResultConsumer(activity);
    }

    @Override
    public void accept(Object o) {
        activity.handleListResult((ListResult) o);
    }
}
