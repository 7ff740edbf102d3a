/*
 * Wraps a TodayQuestionPresenter as a Consumer whose accept casts the value to Void, so only null
 * passes, and forwards it to onImStatusRefreshed. of makes a new wrapper each call.
 */
package com.calnolor.android.ui.main.home.callbacks;

import java8.util.function.Consumer;

final class VoidConsumer implements Consumer {
    private final TodayQuestionPresenter presenter;

    private VoidConsumer(TodayQuestionPresenter todayQuestionPresenter) {
        this.presenter = todayQuestionPresenter;
    }

    public static Consumer of(TodayQuestionPresenter todayQuestionPresenter) {
        return new VoidConsumer(todayQuestionPresenter);
    }

    @Override
    public void accept(Object obj) {
        this.presenter.onImStatusRefreshed((Void) obj);
    }
}
