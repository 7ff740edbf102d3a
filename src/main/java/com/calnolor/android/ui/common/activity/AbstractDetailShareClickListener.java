/*
 * Click listener for the footer's share icon that forwards each click, with its view, to the
 * activity's onShareClick.
 */
package com.calnolor.android.ui.common.activity;

import android.view.View;

final class AbstractDetailShareClickListener implements View.OnClickListener {

    public static View.OnClickListener create(AbstractDetailActivity activity) {
        return new AbstractDetailShareClickListener(activity);
    }

    private final AbstractDetailActivity activity;

    private AbstractDetailShareClickListener(AbstractDetailActivity activity) {

        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.onShareClick(view);
    }
}
