package com.calnolor.android.ui.audio.activity;

import java8.util.function.BiConsumer;

/**
 * Adapts the activity's onRemarksError to a BiConsumer, casting the value to Void and the failure
 * to Throwable; arguments of other types cause a ClassCastException.
 */
final class AudioDetailErrorCallback implements BiConsumer {
  private final AudioDetailActivity activity;

  private AudioDetailErrorCallback(AudioDetailActivity activity) {
    this.activity = activity;
  }

  public static BiConsumer create(AudioDetailActivity activity) {
    return new AudioDetailErrorCallback(activity);
  }

  @Override
  public void accept(Object object, Object object2) {
    activity.onRemarksError((Void)object, (Throwable)object2);
  }
}
