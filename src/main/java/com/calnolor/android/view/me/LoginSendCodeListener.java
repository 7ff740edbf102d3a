/*
 * Click listener for the send-code button of a LoginEditText, storing the construction context so
 * onSendCodeClick can show its invalid-number toast with it; the phone check and callback happen
 * there.
 */
package com.calnolor.android.view.me;

import android.content.Context;
import android.view.View;

final class LoginSendCodeListener implements View.OnClickListener {

    private final LoginEditText loginEditText;
    private final Context context;

    private LoginSendCodeListener(LoginEditText loginEditText, Context context) {
        this.loginEditText = loginEditText;
        this.context = context;
    }

    public static View.OnClickListener create(LoginEditText loginEditText, Context context) {
        return new LoginSendCodeListener(loginEditText, context);
    }

    @Override
    public void onClick(View view) {
        loginEditText.onSendCodeClick(context, view);
    }
}
