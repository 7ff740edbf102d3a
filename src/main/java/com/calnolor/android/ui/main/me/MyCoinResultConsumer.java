/*
 * Adapts MyCoinActivity to a java8 Consumer that delivers a SingleResult to
 * onWithdrawStatusLoaded.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class MyCoinResultConsumer implements Consumer {
  private final MyCoinActivity activity;

  private MyCoinResultConsumer(MyCoinActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MyCoinActivity activity) {
    return new MyCoinResultConsumer(activity);
  }

  @Override
  public void accept(Object result) {
    // The cast runs before the call, so a value of another type throws and the activity is not
    // called.
    activity.onWithdrawStatusLoaded((SingleResult) result);
  }
}
