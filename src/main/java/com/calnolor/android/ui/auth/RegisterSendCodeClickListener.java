/*
 * Send-code listener for the phone LoginEditText: each tap is forwarded to
 * RegisterActivity.onSendCodeClick, which requests a code for the current phone text.
 */
package com.calnolor.android.ui.auth;

import android.view.View;

import com.calnolor.android.view.me.LoginEditText;


final class RegisterSendCodeClickListener implements LoginEditText.SendVerifyCodeListener {
  private final RegisterActivity activity;

  private RegisterSendCodeClickListener(RegisterActivity activity) {
    super();
    this.activity = activity;
  }

  public static LoginEditText.SendVerifyCodeListener create(RegisterActivity activity) {
    return new RegisterSendCodeClickListener(activity);
  }

  @Override
  public void onSendVerifyCode(View view) {
    // The view is passed on, but onSendCodeClick reads the phone field itself.
    this.activity.onSendCodeClick(view);
  }
}
