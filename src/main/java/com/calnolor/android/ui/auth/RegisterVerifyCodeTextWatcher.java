/*
 * Verify-code field listener for RegisterActivity that forwards every after-text-changed callback
 * to onVerifyCodeChanged, where Next is enabled or disabled.
 */
package com.calnolor.android.ui.auth;

import android.text.Editable;

import com.calnolor.android.view.me.LoginEditText;


final class RegisterVerifyCodeTextWatcher implements LoginEditText.AfterTextChangedListener {
  private final RegisterActivity activity;

  private RegisterVerifyCodeTextWatcher(RegisterActivity activity) {
    super();
    this.activity = activity;
  }

  public static LoginEditText.AfterTextChangedListener create(RegisterActivity activity) {
    return new RegisterVerifyCodeTextWatcher(activity);
  }

  @Override
  public void onAfterTextChanged(Editable editable) {
    // Clearing this field disables Next, since the activity requires all three fields to be
    // non-empty.
    this.activity.onVerifyCodeChanged(editable);
  }
}
