/*
 * Adapts SplashActivity.onVersionResult to a Consumer for thenAcceptAsync on the version query;
 * the untyped result is cast to SingleResult, so any other type throws ClassCastException.
 */
package com.calnolor.android.ui.main;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class UpdateResultConsumer implements Consumer {
  private final SplashActivity activity;

  private UpdateResultConsumer(SplashActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(SplashActivity activity) {
    return new UpdateResultConsumer(activity);
  }

  @Override
  public void accept(java.lang.Object result) {
    activity.onVersionResult((SingleResult) result);
  }
}
