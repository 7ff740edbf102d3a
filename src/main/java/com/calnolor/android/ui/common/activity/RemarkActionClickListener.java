/*
 * Click listener holding a RemarkDetailActivity. Each click passes the clicked view to that
 * activity's closeSlip, so all behavior lives in the activity.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;

final class RemarkActionClickListener implements View.OnClickListener {
    private final RemarkDetailActivity owner;

    private RemarkActionClickListener(final RemarkDetailActivity owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(final RemarkDetailActivity owner) {
        return new RemarkActionClickListener(owner);
    }

    @Override
    public void onClick(final View view) {
        this.owner.closeSlip(view);
    }
}
