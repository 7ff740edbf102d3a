/*
 * Click listener that forwards each clicked view to the owning activity's onFavoriteClick. Apart
 * from that activity it keeps no state.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;

final class RemarkClickListener implements View.OnClickListener {
    private final AbstractDetailActivity owner;

    private RemarkClickListener(final AbstractDetailActivity owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(final AbstractDetailActivity owner) {
        return new RemarkClickListener(owner);
    }

    @Override
    public void onClick(final View view) {
        this.owner.onFavoriteClick(view);
    }
}
