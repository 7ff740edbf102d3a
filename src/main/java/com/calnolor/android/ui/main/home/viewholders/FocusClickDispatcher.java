/*
 * Turns focus gains into click callbacks: when the view gains focus and a listener is present, the
 * listener's onClick runs with that view, and losing focus does nothing.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.view.View;

final class FocusClickDispatcher implements View.OnFocusChangeListener {

    private final View.OnClickListener listener;

    private FocusClickDispatcher(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static View.OnFocusChangeListener create(View.OnClickListener listener) {
        return new FocusClickDispatcher(listener);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && this.listener != null) {
            this.listener.onClick(v);
        }
    }
}
