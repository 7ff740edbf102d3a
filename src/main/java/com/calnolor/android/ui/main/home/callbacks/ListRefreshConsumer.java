/*
 * Wraps a TodayQuestionPresenter as a Consumer that casts each accepted object to ListResult and
 * hands it to onQuestionsResult; a value of another type throws ClassCastException. Every of call
 * builds a fresh wrapper.
 */
package com.calnolor.android.ui.main.home.callbacks;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ListRefreshConsumer implements Consumer {
    private final TodayQuestionPresenter presenter;

    private ListRefreshConsumer(TodayQuestionPresenter todayQuestionPresenter) {
        this.presenter = todayQuestionPresenter;
    }

    public static Consumer of(TodayQuestionPresenter todayQuestionPresenter) {
        return new ListRefreshConsumer(todayQuestionPresenter);
    }

    @Override
    public void accept(Object obj) {
        this.presenter.onQuestionsResult((ListResult) obj);
    }
}
