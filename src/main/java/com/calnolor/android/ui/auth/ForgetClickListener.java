/*
 * Bridges the LoginEditText send-verify-code callback to ForgetActivity.onSendCodeClicked and
 * passes along the view that raised it; instances come only from create, because the constructor
 * is private.
 */
package com.calnolor.android.ui.auth;

import android.view.View;

import com.calnolor.android.view.me.LoginEditText;

final class ForgetClickListener implements LoginEditText.SendVerifyCodeListener {

    private final ForgetActivity activity;

    private ForgetClickListener(ForgetActivity activity) {
        this.activity = activity;
    }

    public static LoginEditText.SendVerifyCodeListener create(ForgetActivity activity) {
        return new ForgetClickListener(activity);
    }

    @Override
    public void onSendVerifyCode(View view) {
        activity.onSendCodeClicked(view);
    }
}
