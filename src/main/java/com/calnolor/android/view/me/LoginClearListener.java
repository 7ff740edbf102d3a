/*
 * Click listener attached to the clear icon of a LoginEditText; each tap calls onClearClick on
 * that view, which empties the input field.
 */
package com.calnolor.android.view.me;

import android.view.View;

final class LoginClearListener implements View.OnClickListener {

    private final LoginEditText loginEditText;

    private LoginClearListener(LoginEditText loginEditText) {
        this.loginEditText = loginEditText;
    }

    public static View.OnClickListener create(LoginEditText loginEditText) {
        return new LoginClearListener(loginEditText);
    }

    @Override
    public void onClick(View view) {
        loginEditText.onClearClick(view);
    }
}
