/*
 * Adapts SplashActivity.onVersionError to a BiConsumer for whenCompleteAsync on the version query,
 * casting the value to Void and the second argument to Throwable.
 */
package com.calnolor.android.ui.main;

import java8.util.function.BiConsumer;

final class UpdateErrorConsumer implements BiConsumer {
  private final SplashActivity activity;

  private UpdateErrorConsumer(SplashActivity activity) {
    this.activity = activity;
  }

  public static BiConsumer create(SplashActivity activity) {
    return new UpdateErrorConsumer(activity);
  }

  @Override
  public void accept(java.lang.Object value, java.lang.Object throwable) {
    activity.onVersionError((Void) value, (Throwable) throwable);
  }
}
