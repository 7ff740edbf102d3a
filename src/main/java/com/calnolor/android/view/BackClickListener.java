/*
 * Forwards every click to the BackButton it was built for and passes the clicked view along.
 * Instances come only from create.
 */
package com.calnolor.android.view;

import android.view.View;

/**
 * The default click of a BackButton: its onBackClick.
 */
final class BackClickListener implements View.OnClickListener {

    static View.OnClickListener create(BackButton button) {
        return new BackClickListener(button);
    }

    private final BackButton button;

    private BackClickListener(BackButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        button.onBackClick(view);
    }
}
