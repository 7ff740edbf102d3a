/*
 * Relays each after-text-changed event from a LoginEditText to ForgetActivity.onPhoneChanged with
 * the edited text; it keeps no state beyond the activity fixed at creation.
 */
package com.calnolor.android.ui.auth;

import android.text.Editable;

import com.calnolor.android.view.me.LoginEditText;

final class ForgetWatcherC implements LoginEditText.AfterTextChangedListener {

    private final ForgetActivity activity;

    private ForgetWatcherC(ForgetActivity activity) {
        this.activity = activity;
    }

    public static LoginEditText.AfterTextChangedListener create(ForgetActivity activity) {
        return new ForgetWatcherC(activity);
    }

    @Override
    public void onAfterTextChanged(Editable editable) {
        activity.onPhoneChanged(editable);
    }
}
