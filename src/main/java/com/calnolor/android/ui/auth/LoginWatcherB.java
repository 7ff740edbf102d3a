/*
 * Relays each after-text-changed event from a LoginEditText to LoginActivity.onPhoneTextChanged
 * with the edited text; it keeps no state beyond the activity fixed at creation.
 */
package com.calnolor.android.ui.auth;

import android.text.Editable;

import com.calnolor.android.view.me.LoginEditText;

final class LoginWatcherB implements LoginEditText.AfterTextChangedListener {

    private final LoginActivity activity;

    private LoginWatcherB(LoginActivity activity) {
        this.activity = activity;
    }

    public static LoginEditText.AfterTextChangedListener create(LoginActivity activity) {
        return new LoginWatcherB(activity);
    }

    @Override
    public void onAfterTextChanged(Editable editable) {
        activity.onPhoneTextChanged(editable);
    }
}
