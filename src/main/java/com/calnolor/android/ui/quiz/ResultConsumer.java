/*
 * Untyped Consumer that hands each value it receives to the activity's handleResult, after casting
 * it to SingleResult.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class ResultConsumer implements Consumer {
    private final QuestionDetailsActivity activity;
    
    private ResultConsumer(QuestionDetailsActivity activity) {
        this.activity = activity;
    }
    
    public static Consumer create(QuestionDetailsActivity activity) {
        return new ResultConsumer(activity);
    }
    
    @Override
    public void accept(Object value) {
        // Any value that is not a SingleResult makes this cast throw ClassCastException before the
        // activity is reached.
        activity.handleResult((SingleResult) value);
    }
}
