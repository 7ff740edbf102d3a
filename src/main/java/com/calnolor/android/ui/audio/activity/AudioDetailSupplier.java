package com.calnolor.android.ui.audio.activity;

import kotlin.jvm.functions.Function0;

/**
 * A Kotlin Function0 whose invoke calls the activity's updateRefreshEnabled and returns that
 * call's result as an Object.
 */
final class AudioDetailSupplier implements Function0 {
  private final AudioDetailActivity activity;

  private AudioDetailSupplier(AudioDetailActivity activity) {
    this.activity = activity;
  }

  public static Function0 create(AudioDetailActivity activity) {
    return new AudioDetailSupplier(activity);
  }

  @Override
  public Object invoke() {
    return activity.updateRefreshEnabled();
  }
}
