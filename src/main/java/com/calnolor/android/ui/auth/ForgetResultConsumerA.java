/*
 * Passes the result of a verify-code send to ForgetActivity.onVerifyCodeSent; accept casts its
 * untyped argument to SingleResult, so any other type fails with ClassCastException.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class ForgetResultConsumerA implements Consumer {

    private final ForgetActivity activity;

    private ForgetResultConsumerA(ForgetActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ForgetActivity activity) {
        return new ForgetResultConsumerA(activity);
    }

    @Override
    public void accept(Object result) {
        activity.onVerifyCodeSent((SingleResult) result);
    }
}
