/*
 * Forwards a click on the panel's close view to DetailInputPanelAdapter.onCloseClick, which clears
 * the selected images and saves an empty draft.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final DetailInputPanelAdapter adapter;

    private CloseClickListener(DetailInputPanelAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DetailInputPanelAdapter adapter) {
        return new CloseClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onCloseClick(v);
    }
}
