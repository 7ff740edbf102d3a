package com.calnolor.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Captures the context and dialog when created. Every click passes both, with the clicked view, to
 * a DialogUtils static method.
 */
final class ContextDialogClickListener implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;

    private ContextDialogClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Context context, Dialog dialog) {
        return new ContextDialogClickListener(context, dialog);
    }

    @Override
    public void onClick(View v) {
        DialogUtils.access$2400(context, dialog, v);
    }
}
