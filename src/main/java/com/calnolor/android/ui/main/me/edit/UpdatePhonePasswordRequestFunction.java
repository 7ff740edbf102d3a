/*
 * Bridges the code-check result to the second request. It captures the activity and the typed
 * password. apply casts the result to SingleResult and returns requestPhonePassword's
 * CompletionStage for thenCompose to wait on.
 */
package com.calnolor.android.ui.main.me.edit;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Function;

final class UpdatePhonePasswordRequestFunction implements Function {
    private final UpdatePhoneActivity activity;
    private final String password;

    private UpdatePhonePasswordRequestFunction(UpdatePhoneActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    public static Function create(UpdatePhoneActivity activity, String password) {
        return new UpdatePhonePasswordRequestFunction(activity, password);
    }

    @Override
    public Object apply(Object object) {
        return activity.requestPhonePassword(password, (SingleResult) object);
    }
}
