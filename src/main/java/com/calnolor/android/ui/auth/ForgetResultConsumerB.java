/*
 * Passes a password-reset result to ForgetActivity.onPasswordResetResult; accept casts its untyped
 * argument to SingleResult, so any other type fails with ClassCastException.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class ForgetResultConsumerB implements Consumer {

    private final ForgetActivity activity;

    private ForgetResultConsumerB(ForgetActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ForgetActivity activity) {
        return new ForgetResultConsumerB(activity);
    }

    @Override
    public void accept(Object result) {
        activity.onPasswordResetResult((SingleResult) result);
    }
}
