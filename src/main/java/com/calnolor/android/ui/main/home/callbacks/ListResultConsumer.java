/*
 * Wraps a TodayQuestionPresenter as a Consumer that casts each accepted object to ListResult and
 * hands it to onWaitingAnswersResult; a value of another type throws ClassCastException. Every of
 * call builds a fresh wrapper.
 */
package com.calnolor.android.ui.main.home.callbacks;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ListResultConsumer implements Consumer {
    private final TodayQuestionPresenter presenter;

    private ListResultConsumer(TodayQuestionPresenter todayQuestionPresenter) {
        this.presenter = todayQuestionPresenter;
    }

    public static Consumer of(TodayQuestionPresenter todayQuestionPresenter) {
        return new ListResultConsumer(todayQuestionPresenter);
    }

    @Override
    public void accept(Object obj) {
        this.presenter.onWaitingAnswersResult((ListResult) obj);
    }
}
