/*
 * Routes the Android dialog's dismiss event to the owning RecognizerDialog together with the
 * callback fixed at creation, so that buttons, the timer and owner calls all share one cleanup
 * path.
 */
package com.calnolor.android.ui.common.recognizer;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {

    private final RecognizerDialog dialog;
    private final RecognizerDialog.Callback callback;

    private DismissListener(RecognizerDialog dialog, RecognizerDialog.Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static DialogInterface.OnDismissListener create(RecognizerDialog dialog, RecognizerDialog.Callback callback) {
        return new DismissListener(dialog, callback);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The field and the parameter share a name; this.dialog is the RecognizerDialog.
        this.dialog.onDismissed(callback, dialog);
    }

}
