/*
 * Forwards each after-text-changed event from the phone LoginEditText to
 * UpdatePhoneActivity.onPhoneTextChanged, which recomputes whether the update button is enabled.
 */
package com.calnolor.android.ui.main.me.edit;

import android.text.Editable;

import com.calnolor.android.view.me.LoginEditText;

final class UpdatePhonePhoneWatcher implements LoginEditText.AfterTextChangedListener {
    private final UpdatePhoneActivity activity;

    private UpdatePhonePhoneWatcher(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    public static LoginEditText.AfterTextChangedListener create(UpdatePhoneActivity activity) {
        return new UpdatePhonePhoneWatcher(activity);
    }

    @Override
    public void onAfterTextChanged(Editable editable) {
        activity.onPhoneTextChanged(editable);
    }
}
