/*
 * Click listener for the best-answer button that forwards to
 * PublicRemarkAdapter.handleBestAnswerClick, which looks up the holder's position when the click
 * fires and passes it to onBestAnswerClick.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

final class BestAnswerClickListener implements View.OnClickListener {
    private final PublicRemarkAdapter adapter;
    private final PublicRemarkViewHolder holder;

    private BestAnswerClickListener(final PublicRemarkAdapter adapter, final PublicRemarkViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(final PublicRemarkAdapter adapter, final PublicRemarkViewHolder holder) {
        return new BestAnswerClickListener(adapter, holder);
    }

    @Override
    public void onClick(final View v) {
        adapter.handleBestAnswerClick(holder, v);
    }
}
