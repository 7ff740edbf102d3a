/*
 * Forwards the phone LoginEditText's send-verify-code action to
 * UpdatePhoneActivity.onPhoneSendClick, which checks the number's length and requests a code.
 */
package com.calnolor.android.ui.main.me.edit;

import android.view.View;

import com.calnolor.android.view.me.LoginEditText;

final class UpdatePhoneSendCodeListener implements LoginEditText.SendVerifyCodeListener {
    private final UpdatePhoneActivity activity;

    private UpdatePhoneSendCodeListener(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    public static LoginEditText.SendVerifyCodeListener create(UpdatePhoneActivity activity) {
        return new UpdatePhoneSendCodeListener(activity);
    }

    @Override
    public void onSendVerifyCode(View view) {
        activity.onPhoneSendClick(view);
    }
}
