/*
 * Click listener bound to one placeholder source. A click passes that source and the clicked view
 * to onFooterClick, so the activity receives the exact source this listener was created with.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class RemarkLoadClickListener implements View.OnClickListener {
    private final RemarkDetailActivity owner;
    private final PlaceholderAdapterSource state;

    private RemarkLoadClickListener(final RemarkDetailActivity owner, final PlaceholderAdapterSource state) {
        this.owner = owner;
        this.state = state;
    }

    public static View.OnClickListener create(final RemarkDetailActivity owner, final PlaceholderAdapterSource state) {
        return new RemarkLoadClickListener(owner, state);
    }

    @Override
    public void onClick(final View view) {
        this.owner.onFooterClick(this.state, view);
    }
}
