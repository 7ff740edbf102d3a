/*
 * Forwards clicks to an optional listener, so a null listener can be installed on a view and a tap
 * then simply does nothing instead of throwing.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.view.View;

final class ClickListenerWrapper implements View.OnClickListener {

    private final View.OnClickListener listener;

    private ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(View.OnClickListener listener) {
        return new ClickListenerWrapper(listener);
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onClick(v);
        }
    }
}
