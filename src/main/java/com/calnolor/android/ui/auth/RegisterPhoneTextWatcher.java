/*
 * Phone-field listener for RegisterActivity that forwards each after-text-changed callback to
 * onPhoneChanged, which re-evaluates the Next button and logs an event.
 */
package com.calnolor.android.ui.auth;

import android.text.Editable;

import com.calnolor.android.view.me.LoginEditText;


final class RegisterPhoneTextWatcher implements LoginEditText.AfterTextChangedListener {
  private final RegisterActivity activity;

  private RegisterPhoneTextWatcher(RegisterActivity activity) {
    super();
    this.activity = activity;
  }

  public static LoginEditText.AfterTextChangedListener create(RegisterActivity activity) {
    return new RegisterPhoneTextWatcher(activity);
  }

  @Override
  public void onAfterTextChanged(Editable editable) {
    // Any phone edit can disable Next while another field is empty.
    this.activity.onPhoneChanged(editable);
  }
}
