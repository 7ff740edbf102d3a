/*
 * Stores a DialogUtils.OnViewClickListener callback and a dialog from create and, on each click,
 * forwards both with the view to DialogUtils.access$3300. The fields are final, so each instance
 * always targets the same callback and dialog.
 */
package com.calnolor.android.utils;

import android.app.Dialog;
import android.view.View;

final class DialogCallbackClickListener implements View.OnClickListener {
    private final DialogUtils.OnViewClickListener callback;
    private final Dialog dialog;

    private DialogCallbackClickListener(DialogUtils.OnViewClickListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogUtils.OnViewClickListener callback, Dialog dialog) {
        return new DialogCallbackClickListener(callback, dialog);
    }

    @Override
    public void onClick(View v) {
        DialogUtils.access$3300(callback, dialog, v);
    }
}
