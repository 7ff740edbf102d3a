/*
 * Wraps a TodayQuestionPresenter as a Consumer that casts each accepted object to PageResult and
 * passes it to showQAMessages; any other type throws ClassCastException. Each of call makes a new
 * wrapper.
 */
package com.calnolor.android.ui.main.home.callbacks;

import com.calnolor.android.ryapi.common.PageResult;

import java8.util.function.Consumer;

final class PageResultConsumer implements Consumer {
    private final TodayQuestionPresenter presenter;

    private PageResultConsumer(TodayQuestionPresenter todayQuestionPresenter) {
        this.presenter = todayQuestionPresenter;
    }

    public static Consumer of(TodayQuestionPresenter todayQuestionPresenter) {
        return new PageResultConsumer(todayQuestionPresenter);
    }

    @Override
    public void accept(Object obj) {
        this.presenter.showQAMessages((PageResult) obj);
    }
}
