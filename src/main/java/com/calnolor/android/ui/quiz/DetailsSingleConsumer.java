/*
 * Casts each accepted value to SingleResult and hands it to
 * QuestionDetailsActivity.onSingleResultLoaded; the consumer keeps no state beyond its activity,
 * so one instance can serve repeated loads.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class DetailsSingleConsumer implements Consumer {

    private final QuestionDetailsActivity activity;

    private DetailsSingleConsumer(QuestionDetailsActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(QuestionDetailsActivity activity) {
        return new DetailsSingleConsumer(activity);
    }

    @Override
    public void accept(Object input) {
        activity.onSingleResultLoaded((SingleResult) input);
    }
}
