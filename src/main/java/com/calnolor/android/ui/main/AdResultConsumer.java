/*
 * Adapts SplashActivity.onAdResult to a Consumer for thenAcceptAsync on the leaflet query, casting
 * the untyped argument to SingleResult before forwarding it.
 */
package com.calnolor.android.ui.main;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class AdResultConsumer implements Consumer {
  private final SplashActivity activity;

  private AdResultConsumer(SplashActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(SplashActivity activity) {
    return new AdResultConsumer(activity);
  }

  @Override
  public void accept(java.lang.Object result) {
    activity.onAdResult((SingleResult) result);
  }
}
