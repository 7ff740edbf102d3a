/*
 * Binds a question id to a list callback: on accept, the value is cast to ListResult and passed
 * together with the stored questionId to QuestionDetailsActivity.onListLoadedForId, pairing each
 * result with the id captured at creation.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class DetailsListByIdConsumer implements Consumer {

    private final QuestionDetailsActivity activity;
    private final String questionId;

    private DetailsListByIdConsumer(QuestionDetailsActivity activity, String questionId) {
        this.activity = activity;
        this.questionId = questionId;
    }

    public static Consumer create(QuestionDetailsActivity activity, String questionId) {
        return new DetailsListByIdConsumer(activity, questionId);
    }

    @Override
    public void accept(Object input) {
        activity.onListLoadedForId(questionId, (ListResult) input);
    }
}
