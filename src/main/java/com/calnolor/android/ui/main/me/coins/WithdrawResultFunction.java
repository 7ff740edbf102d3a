/*
 * Adapts WithdrawActivity.submitFeedback to the Function interface. apply casts its input to
 * SingleResult and returns the completion stage that the method yields, so any other input type
 * fails with a ClassCastException.
 */
package com.calnolor.android.ui.main.me.coins;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Function;

final class WithdrawResultFunction implements Function {

    private final WithdrawActivity activity;

    private WithdrawResultFunction(WithdrawActivity activity) {
        this.activity = activity;
    }

    public static Function create(WithdrawActivity activity) {
        return new WithdrawResultFunction(activity);
    }

    @Override public Object apply(Object o) {
        return activity.submitFeedback((SingleResult) o);
    }
}
