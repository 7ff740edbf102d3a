/*
 * Long-click listener that hands the long press, with the UserManager and holder captured at bind
 * time, to BaseRemarkAdapter.handleLongClick. Its return value tells Android whether the press was
 * consumed, and handleLongClick always returns true.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

import com.calnolor.android.api.UserManager;

final class RemarkLongClickListener implements View.OnLongClickListener {
    private final BaseRemarkAdapter adapter;
    private final UserManager user;
    private final PublicRemarkViewHolder holder;

    private RemarkLongClickListener(final BaseRemarkAdapter adapter,
                                         final UserManager user, final PublicRemarkViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    public static View.OnLongClickListener create(final BaseRemarkAdapter adapter,
                                                  final UserManager user,
                                                  final PublicRemarkViewHolder holder) {
        return new RemarkLongClickListener(adapter, user, holder);
    }

    @Override
    public boolean onLongClick(final View v) {
        return adapter.handleLongClick(user, holder, v);
    }
}
