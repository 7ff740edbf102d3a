/*
 * Wraps a TodayQuestionPresenter as a Consumer that casts each accepted object to QuizMessage and
 * passes it to onNewConversation; any other type fails with ClassCastException. of creates a new
 * wrapper per call.
 */
package com.calnolor.android.ui.main.home.callbacks;

import com.calnolor.android.helper.QuizMessageNetHelper;

import java8.util.function.Consumer;

final class EventConsumer implements Consumer {
    private final TodayQuestionPresenter presenter;

    private EventConsumer(TodayQuestionPresenter todayQuestionPresenter) {
        this.presenter = todayQuestionPresenter;
    }

    public static Consumer of(TodayQuestionPresenter todayQuestionPresenter) {
        return new EventConsumer(todayQuestionPresenter);
    }

    @Override
    public void accept(Object obj) {
        this.presenter.onNewConversation((QuizMessageNetHelper.QuizMessage) obj);
    }
}
