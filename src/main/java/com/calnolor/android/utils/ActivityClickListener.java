/*
 * Turns a click into a call to DialogUtils.access$3200 with the captured activity and the clicked
 * view. Instances come only from create, because the constructor is private.
 */
package com.calnolor.android.utils;

import android.app.Activity;
import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    private final Activity activity;

    private ActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(Activity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        DialogUtils.access$3200(activity, v);
    }
}
