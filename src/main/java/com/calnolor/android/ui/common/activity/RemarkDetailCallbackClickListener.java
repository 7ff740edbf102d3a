/*
 * Bind listener that, when its placeholder item is bound, passes the bound view together with the
 * source it was created for to the activity's bindContent, so one activity method can serve
 * several sources.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;

import app.util.placeholder.PlaceholderAdapterSource;

final class RemarkDetailCallbackClickListener implements PlaceholderAdapterSource.BindListener {

    public static PlaceholderAdapterSource.BindListener create(RemarkDetailActivity activity, PlaceholderAdapterSource callback) {
        return new RemarkDetailCallbackClickListener(activity, callback);
    }

    private final RemarkDetailActivity activity;
    private final PlaceholderAdapterSource callback;

    private RemarkDetailCallbackClickListener(RemarkDetailActivity activity, PlaceholderAdapterSource callback) {

        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The callback is the source captured at creation time, not one looked up at bind time.
     */
    @Override public void onBind(View view) {
        activity.bindContent(callback, view);
    }
}
