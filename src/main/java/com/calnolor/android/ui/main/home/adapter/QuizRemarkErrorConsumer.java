/*
 * Adapts the completion stage of the quiz remark request in addQuizRemark into a call to
 * DetailInputPanelAdapter.onQuizRemarkError. It keeps the caller's ResultCallback2 so the adapter
 * receives it with the completed value and any throwable.
 */
package com.calnolor.android.ui.main.home.adapter;

import com.calnolor.android.helper.ResultCallback2;

import java8.util.function.BiConsumer;

final class QuizRemarkErrorConsumer implements BiConsumer<Void, Throwable> {
    private final DetailInputPanelAdapter adapter;
    private final ResultCallback2 callback;

    private QuizRemarkErrorConsumer(DetailInputPanelAdapter adapter, ResultCallback2 callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    public static BiConsumer create(DetailInputPanelAdapter adapter, ResultCallback2 callback) {
        return new QuizRemarkErrorConsumer(adapter, callback);
    }

    @Override
    public void accept(Void aVoid, Throwable throwable) {
        adapter.onQuizRemarkError(callback, aVoid, throwable);
    }
}
