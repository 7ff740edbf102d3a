/*
 * Turns a click on a view into a call to CompleteInfoActivity.onHideSearchClicked with that same
 * view; instances come only from create, because the constructor is private.
 */
package com.calnolor.android.ui.auth;

import android.view.View;

final class CompleteInfoClickListener2 implements View.OnClickListener {

    private final CompleteInfoActivity activity;

    private CompleteInfoClickListener2(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CompleteInfoActivity activity) {
        return new CompleteInfoClickListener2(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onHideSearchClicked(view);
    }
}
