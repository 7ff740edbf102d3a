/*
 * Captures a refresh flag at creation and, on accept, casts the value to ListResult and calls
 * QuestionDetailsActivity.onListLoaded with that flag, so the flag chosen when the request was
 * made travels with its result.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class DetailsListConsumer implements Consumer {

    private final QuestionDetailsActivity activity;
    private final boolean refresh;

    private DetailsListConsumer(QuestionDetailsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public static Consumer create(QuestionDetailsActivity activity, boolean refresh) {
        return new DetailsListConsumer(activity, refresh);
    }

    @Override
    public void accept(Object input) {
        activity.onListLoaded(refresh, (ListResult) input);
    }
}
