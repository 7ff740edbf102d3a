/*
 * Adapts a click on the dialog's right button into a call on the owning RecognizerDialog, carrying
 * the callback fixed at creation.
 */
package com.calnolor.android.ui.common.recognizer;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    private final RecognizerDialog dialog;
    private final RecognizerDialog.Callback callback;

    private ConfirmClickListener(RecognizerDialog dialog, RecognizerDialog.Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public static View.OnClickListener create(RecognizerDialog dialog, RecognizerDialog.Callback callback) {
        return new ConfirmClickListener(dialog, callback);
    }

    @Override
    public void onClick(View v) {
        // Which action follows (retry, opening settings, or stopping) is chosen by the dialog's
        // current mode.
        dialog.onConfirmClick(callback, v);
    }

}
