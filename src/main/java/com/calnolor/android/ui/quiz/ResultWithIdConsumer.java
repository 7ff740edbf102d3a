/*
 * Untyped Consumer that captures a question id when it is created. It sends that id, together with
 * each received value cast to SingleResult, to the activity's handleResultWithId.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class ResultWithIdConsumer implements Consumer {
    private final QuestionDetailsActivity activity;
    private final String questionId;
    
    private ResultWithIdConsumer(QuestionDetailsActivity activity, String id) {
        this.activity = activity;
        // The id is fixed for the listener's lifetime, so every result it receives is reported
        // against this same question.
        this.questionId = id;
    }
    
    public static Consumer create(QuestionDetailsActivity activity, String id) {
        return new ResultWithIdConsumer(activity, id);
    }
    
    @Override
    public void accept(Object value) {
        // A value of any other type makes the cast throw ClassCastException.
        activity.handleResultWithId(questionId, (SingleResult) value);
    }
}
