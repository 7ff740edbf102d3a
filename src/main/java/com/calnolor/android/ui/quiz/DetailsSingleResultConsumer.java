/*
 * Consumer that casts each accepted value to SingleResult and hands it to
 * QuestionDetailsActivity.handleSingleResult on the activity captured at creation.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.SingleResult;


import java8.util.function.Consumer;

final class DetailsSingleResultConsumer implements Consumer {
    private final QuestionDetailsActivity activity;

    private DetailsSingleResultConsumer(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(QuestionDetailsActivity activity) {
        return new DetailsSingleResultConsumer(activity);
    }

    @Override
    public void accept(Object o) {
        activity.handleSingleResult((SingleResult) o);
    }
}
