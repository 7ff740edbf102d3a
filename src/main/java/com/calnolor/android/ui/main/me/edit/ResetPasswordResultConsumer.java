/*
 * Adapts the raw java8 Consumer at the end of the password future to
 * ResetPasswordActivity.onPasswordUpdated. It casts each value to SingleResult, so any other type
 * throws ClassCastException.
 */
package com.calnolor.android.ui.main.me.edit;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class ResetPasswordResultConsumer implements Consumer {
    private final ResetPasswordActivity activity;

    private ResetPasswordResultConsumer(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(ResetPasswordActivity activity) {
        return new ResetPasswordResultConsumer(activity);
    }

    @Override
    public void accept(Object object) {
        activity.onPasswordUpdated((SingleResult) object);
    }
}
