package com.calnolor.android.ui.main.me.coins;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

/**
 * Last step of the withdraw chain. It receives the withdraw result and passes it on
 * together with the amount captured at confirmation.
 */
final class WithdrawResultConsumer implements Consumer {

    private final WithdrawActivity activity;
    private final int coinAmount;

    private WithdrawResultConsumer(WithdrawActivity activity, int coinAmount) {
        this.activity = activity;
        this.coinAmount = coinAmount;
    }

    public static Consumer create(WithdrawActivity activity, int coinAmount) {
        return new WithdrawResultConsumer(activity, coinAmount);
    }

    @Override public void accept(Object o) {
        activity.onWithdrawResult(coinAmount, (SingleResult) o);
    }
}
