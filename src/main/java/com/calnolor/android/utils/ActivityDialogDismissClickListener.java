/*
 * Keeps one activity and one dialog from create and hands them, with the clicked view, to
 * DialogUtils.access$2700 on each click. A different pair needs a new instance because both fields
 * are final.
 */
package com.calnolor.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class ActivityDialogDismissClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    private ActivityDialogDismissClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Activity activity, Dialog dialog) {
        return new ActivityDialogDismissClickListener(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        DialogUtils.access$2700(activity, dialog, v);
    }
}
