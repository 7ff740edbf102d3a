/*
 * Adapts a TodayQuestionPresenter to a click listener: every click calls its onReadAllClick with
 * the clicked view. Each call to of returns a new instance holding that presenter.
 */
package com.calnolor.android.ui.main.home.callbacks;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    private final TodayQuestionPresenter presenter;

    private ClickForwarder(TodayQuestionPresenter todayQuestionPresenter) {
        this.presenter = todayQuestionPresenter;
    }

    public static View.OnClickListener of(TodayQuestionPresenter todayQuestionPresenter) {
        return new ClickForwarder(todayQuestionPresenter);
    }

    @Override
    public void onClick(View view) {
        this.presenter.onReadAllClick(view);
    }
}
