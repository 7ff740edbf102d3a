/*
 * Click listener bound to one SeriesRegisterDialog: every click calls the dialog's showInviteView
 * with the clicked view.
 */
package com.calnolor.android.ui.main.course;

import android.view.View;

final class SeriesRegisterClickListener implements View.OnClickListener {
    /**
     * Held strongly, so the dialog stays reachable as long as any view keeps this listener.
     */
    private final SeriesRegisterDialog dialog;

    private SeriesRegisterClickListener(SeriesRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(SeriesRegisterDialog dialog) {
        return new SeriesRegisterClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        this.dialog.showInviteView(view);
    }
}
