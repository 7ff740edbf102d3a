/*
 * Adapts SplashActivity.onAdError to a BiConsumer so it can be passed to whenComplete on the
 * leaflet query, casting the arguments to Void and Throwable.
 */
package com.calnolor.android.ui.main;

import java8.util.function.BiConsumer;

final class AdErrorConsumer implements BiConsumer {
  private final SplashActivity activity;

  private AdErrorConsumer(SplashActivity activity) {
    this.activity = activity;
  }

  public static BiConsumer create(SplashActivity activity) {
    return new AdErrorConsumer(activity);
  }

  @Override
  public void accept(java.lang.Object value, java.lang.Object throwable) {
    activity.onAdError((Void) value, (Throwable) throwable);
  }
}
