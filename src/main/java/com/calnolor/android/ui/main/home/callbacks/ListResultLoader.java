/*
 * Wraps a TodayQuestionPresenter as a Consumer that casts each accepted object to ListResult and
 * passes it to onAnswersResult; any other type throws ClassCastException. Each of call makes a new
 * wrapper.
 */
package com.calnolor.android.ui.main.home.callbacks;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ListResultLoader implements Consumer {
    private final TodayQuestionPresenter presenter;

    private ListResultLoader(TodayQuestionPresenter todayQuestionPresenter) {
        this.presenter = todayQuestionPresenter;
    }

    public static Consumer of(TodayQuestionPresenter todayQuestionPresenter) {
        return new ListResultLoader(todayQuestionPresenter);
    }

    @Override
    public void accept(Object obj) {
        this.presenter.onAnswersResult((ListResult) obj);
    }
}
