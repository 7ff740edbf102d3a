/*
 * Adapts QuizMessageNetHelper.onAnsweringQuestions to a java8 Consumer so a future's result can be
 * handed to it; the Object argument is cast to ListResult.
 */
package com.calnolor.android.helper;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ListResultConsumer implements Consumer {

    private final QuizMessageNetHelper listener;

    private ListResultConsumer(QuizMessageNetHelper listener) {
        this.listener = listener;
    }

    public static Consumer create(QuizMessageNetHelper listener) {
        return new ListResultConsumer(listener);
    }

    @Override
    public void accept(Object resultDetailListResult) {
        listener.onAnsweringQuestions((ListResult) resultDetailListResult);
    }
}
