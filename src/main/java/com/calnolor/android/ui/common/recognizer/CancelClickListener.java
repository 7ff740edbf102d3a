/*
 * Adapts a click on the dialog's left button into a call on the owning RecognizerDialog, carrying
 * the callback fixed at creation. It holds no logic of its own.
 */
package com.calnolor.android.ui.common.recognizer;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    private final RecognizerDialog dialog;
    private final RecognizerDialog.Callback callback;

    private CancelClickListener(RecognizerDialog dialog, RecognizerDialog.Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static View.OnClickListener create(RecognizerDialog dialog, RecognizerDialog.Callback callback) {
        return new CancelClickListener(dialog, callback);
    }

    @Override
    public void onClick(View v) {
        // The dialog's current mode decides whether this click also cancels recognition.
        dialog.onCancelClick(callback, v);
    }

}
