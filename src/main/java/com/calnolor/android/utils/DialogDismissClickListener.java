/*
 * Keeps one dialog fixed at creation and passes it, together with the clicked view, to
 * DialogUtils.access$3600 on every click. There is no way to reuse an instance for another dialog.
 */
package com.calnolor.android.utils;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new DialogDismissClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        DialogUtils.access$3600(dialog, v);
    }
}
