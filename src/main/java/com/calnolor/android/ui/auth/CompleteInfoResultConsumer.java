/*
 * Forwards a commit result to CompleteInfoActivity.onCommitResult; accept casts its untyped
 * argument to SingleResult, so any other type throws ClassCastException before the activity is
 * reached.
 */
package com.calnolor.android.ui.auth;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class CompleteInfoResultConsumer implements Consumer {

    private final CompleteInfoActivity activity;

    private CompleteInfoResultConsumer(CompleteInfoActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(CompleteInfoActivity activity) {
        return new CompleteInfoResultConsumer(activity);
    }

    @Override
    public void accept(Object result) {
        activity.onCommitResult((SingleResult) result);
    }
}
