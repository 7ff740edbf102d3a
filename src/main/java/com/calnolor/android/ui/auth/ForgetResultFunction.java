package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Function;

/**
 * Captures the password at creation; apply passes it with the SingleResult to resetPasswordRequest
 * and returns that call's value unchanged.
 */
final class ForgetResultFunction implements Function {

    private final ForgetActivity activity;
    private final String password;

    private ForgetResultFunction(ForgetActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    public static Function create(ForgetActivity activity, String password) {
        return new ForgetResultFunction(activity, password);
    }

    @Override
    public Object apply(Object result) {
        return activity.resetPasswordRequest(password, (SingleResult) result);
    }
}
