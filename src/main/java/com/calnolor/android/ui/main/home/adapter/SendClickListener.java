/*
 * Forwards a click on the panel's send button to DetailInputPanelAdapter.onSendClick, which trims,
 * validates and submits the current input.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    private final DetailInputPanelAdapter adapter;

    private SendClickListener(DetailInputPanelAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(DetailInputPanelAdapter adapter) {
        return new SendClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onSendClick(v);
    }
}
