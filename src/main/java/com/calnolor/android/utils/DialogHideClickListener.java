/*
 * Captures one dialog via create and, on each click, calls DialogUtils.access$2300 with that
 * dialog and the view. The final field ties the instance to one dialog.
 */
package com.calnolor.android.utils;

import android.app.Dialog;
import android.view.View;

final class DialogHideClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private DialogHideClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new DialogHideClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        DialogUtils.access$2300(dialog, v);
    }
}
