/*
 * Bind listener that hands each bound placeholder view to the activity's bindHeader.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class RemarkDetailClickListener implements PlaceholderAdapterSource.BindListener {

    public static PlaceholderAdapterSource.BindListener create(RemarkDetailActivity activity) {
        return new RemarkDetailClickListener(activity);
    }

    private final RemarkDetailActivity activity;

    private RemarkDetailClickListener(RemarkDetailActivity activity) {

        this.activity = activity;
    }

    /**
     * Runs every time the item is bound, so bindHeader may see the same view more than once.
     */
    @Override public void onBind(View view) {
        activity.bindHeader(view);
    }
}
