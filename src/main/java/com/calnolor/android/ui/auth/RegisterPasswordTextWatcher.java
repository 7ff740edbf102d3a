/*
 * Password-field listener for RegisterActivity: every after-text-changed callback is forwarded to
 * onPasswordChanged, which recomputes whether Next is enabled.
 */
package com.calnolor.android.ui.auth;

import android.text.Editable;

import com.calnolor.android.view.me.LoginEditText;


final class RegisterPasswordTextWatcher implements LoginEditText.AfterTextChangedListener {
  private final RegisterActivity activity;

  private RegisterPasswordTextWatcher(RegisterActivity activity) {
    super();
    this.activity = activity;
  }

  public static LoginEditText.AfterTextChangedListener create(RegisterActivity activity) {
    return new RegisterPasswordTextWatcher(activity);
  }

  @Override
  public void onAfterTextChanged(Editable editable) {
    // onPasswordChanged reads the lengths of all three fields, not just this Editable.
    this.activity.onPasswordChanged(editable);
  }
}
