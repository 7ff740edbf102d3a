/*
 * Long-click listener that returns the activity's onContentLongClick result unchanged. On Android,
 * true means the long click is consumed and no click follows it.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;

final class RemarkLongClickListener implements View.OnLongClickListener {
    private final RemarkDetailActivity owner;

    private RemarkLongClickListener(final RemarkDetailActivity owner) {
        this.owner = owner;
    }

    public static View.OnLongClickListener create(final RemarkDetailActivity owner) {
        return new RemarkLongClickListener(owner);
    }

    @Override
    public boolean onLongClick(final View view) {
        return this.owner.onContentLongClick(view);
    }
}
