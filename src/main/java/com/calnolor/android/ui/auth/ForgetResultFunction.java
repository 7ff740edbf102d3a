package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Function;

/**
 * Captures the phone at creation; apply passes it with the SingleResult to resetPasswordRequest
 * and returns that call's value unchanged.
 */
final class ForgetResultFunction implements Function {

    private final ForgetActivity activity;
    private final String phone;

    private ForgetResultFunction(ForgetActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public static Function create(ForgetActivity activity, String phone) {
        return new ForgetResultFunction(activity, phone);
    }

    @Override
    public Object apply(Object result) {
        return activity.resetPasswordRequest(phone, (SingleResult) result);
    }
}
