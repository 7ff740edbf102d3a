/*
 * Forwards each after-text-changed event from the password LoginEditText to
 * UpdatePhoneActivity.onPasswordTextChanged, which recomputes whether the update button is
 * enabled.
 */
package com.calnolor.android.ui.main.me.edit;

import android.text.Editable;

import com.calnolor.android.view.me.LoginEditText;

final class UpdatePhonePasswordWatcher implements LoginEditText.AfterTextChangedListener {
    private final UpdatePhoneActivity activity;

    private UpdatePhonePasswordWatcher(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    public static LoginEditText.AfterTextChangedListener create(UpdatePhoneActivity activity) {
        return new UpdatePhonePasswordWatcher(activity);
    }

    @Override
    public void onAfterTextChanged(Editable editable) {
        activity.onPasswordTextChanged(editable);
    }
}
