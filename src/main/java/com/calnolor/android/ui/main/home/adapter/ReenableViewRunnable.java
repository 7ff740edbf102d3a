/*
 * Runnable that re-enables the given view when run; handleApproveClick posts it with a delay to
 * end its 300 ms tap lockout.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;

final class ReenableViewRunnable implements Runnable {
    private final View view;

    private ReenableViewRunnable(final View view) {
        this.view = view;
    }

    static public Runnable create(final View view) {
        return new ReenableViewRunnable(view);
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
