/*
 * Click listener that forwards the clicked view to the activity's onScrollIdle. It holds nothing
 * but that activity.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;

final class SecondaryClickListener implements View.OnClickListener {
    private final AbstractDetailActivity owner;

    private SecondaryClickListener(final AbstractDetailActivity owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(final AbstractDetailActivity owner) {
        return new SecondaryClickListener(owner);
    }

    @Override
    public void onClick(final View view) {
        this.owner.onScrollIdle(view);
    }
}
