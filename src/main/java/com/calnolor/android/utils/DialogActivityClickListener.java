/*
 * Captures a dialog and an activity through create. Each click goes to DialogUtils.access$2900
 * with the dialog first, the activity second and the view last, the same order as the fields.
 */
package com.calnolor.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class DialogActivityClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;

    private DialogActivityClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    public static View.OnClickListener create(Dialog dialog, Activity activity) {
        return new DialogActivityClickListener(dialog, activity);
    }

    @Override
    public void onClick(View v) {
        DialogUtils.access$2900(dialog, activity, v);
    }
}
