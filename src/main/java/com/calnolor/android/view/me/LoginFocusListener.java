/*
 * Focus listener for the input field of a LoginEditText; each focus change is passed with its flag
 * to onFocusChanged, which shows the clear icon only while focused and non-empty.
 */
package com.calnolor.android.view.me;

import android.view.View;

final class LoginFocusListener implements View.OnFocusChangeListener {

    private final LoginEditText loginEditText;

    private LoginFocusListener(LoginEditText loginEditText) {
        this.loginEditText = loginEditText;
    }

    public static View.OnFocusChangeListener create(LoginEditText loginEditText) {
        return new LoginFocusListener(loginEditText);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        loginEditText.onFocusChanged(view, b);
    }
}
