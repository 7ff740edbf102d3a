/*
 * Relays each after-text-changed event from a LoginEditText to LoginActivity.onPasswordTextChanged
 * with the edited text; it keeps no state beyond the activity fixed at creation.
 */
package com.calnolor.android.ui.auth;

import android.text.Editable;

import com.calnolor.android.view.me.LoginEditText;

final class LoginWatcherA implements LoginEditText.AfterTextChangedListener {

    private final LoginActivity activity;

    private LoginWatcherA(LoginActivity activity) {
        this.activity = activity;
    }

    public static LoginEditText.AfterTextChangedListener create(LoginActivity activity) {
        return new LoginWatcherA(activity);
    }

    @Override
    public void onAfterTextChanged(Editable editable) {
        activity.onPasswordTextChanged(editable);
    }
}
