/*
 * Forwards a click on the panel's image button to DetailInputPanelAdapter.onPickImageClick, which
 * opens the image picker once the user status check passes.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

final class PickImageClickListener implements View.OnClickListener {
    private final DetailInputPanelAdapter adapter;

    private PickImageClickListener(DetailInputPanelAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DetailInputPanelAdapter adapter) {
        return new PickImageClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onPickImageClick(v);
    }
}
