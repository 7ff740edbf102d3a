/*
 * Click listener that forwards a video play click, together with the HomeAdapterListener it was
 * created with, to the holder's onVideoPlayClick. Both are fixed when it is created, so each
 * holder needs its own instance.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

final class HolderCallbackClickListener implements View.OnClickListener {
    private final QuestionContentHomeViewHolder holder;
    private final BaseHomeAdapter.HomeAdapterListener listener;

    private HolderCallbackClickListener(final QuestionContentHomeViewHolder holder,
                                             final BaseHomeAdapter.HomeAdapterListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(final QuestionContentHomeViewHolder holder,
                                              final BaseHomeAdapter.HomeAdapterListener listener) {
        return new HolderCallbackClickListener(holder, listener);
    }

    @Override
    public void onClick(final View v) {
        holder.onVideoPlayClick(listener, v);
    }
}
