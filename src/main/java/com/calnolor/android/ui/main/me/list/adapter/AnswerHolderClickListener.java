/*
 * Forwards a click on a waiting row's answer view to AnswerAdapter.onAssignClick. It keeps both
 * the adapter and the holder it was bound with, so the row position can be looked up when the
 * click happens.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AnswerHolderClickListener implements View.OnClickListener {

    private final AnswerAdapter answerAdapter;
    private final RecyclerView.ViewHolder holder;

    private AnswerHolderClickListener(AnswerAdapter answerAdapter, RecyclerView.ViewHolder holder) {
        this.answerAdapter = answerAdapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(AnswerAdapter answerAdapter,
                                              RecyclerView.ViewHolder holder) {
        // The constructor is private, so this factory is the only way in; AnswerAdapter makes a
        // new instance on every bind.
        return new AnswerHolderClickListener(answerAdapter, holder);
    }

    @Override
    public void onClick(View view) {
        answerAdapter.onAssignClick(holder, view);
    }
}
