/*
 * A dialog click listener that carries the coin amount fixed when the confirmation dialog was
 * built. On click it passes that amount and the clicked view to
 * WithdrawActivity.onWithdrawConfirmed.
 */
package com.calnolor.android.ui.main.me.coins;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class WithdrawClickListener implements DialogUtils.OnViewClickListener {

    private final WithdrawActivity activity;
    private final int coinAmount;

    private WithdrawClickListener(WithdrawActivity activity, int coinAmount) {
        this.activity = activity;
        this.coinAmount = coinAmount;
    }

    public static DialogUtils.OnViewClickListener create(WithdrawActivity activity, int coinAmount) {
        return new WithdrawClickListener(activity, coinAmount);
    }

    @Override public void onClick(View view) {
        activity.onWithdrawConfirmed(coinAmount, view);
    }
}
