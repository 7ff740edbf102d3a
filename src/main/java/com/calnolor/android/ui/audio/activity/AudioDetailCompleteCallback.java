/*
 * Adapts the activity's onAudioError to a two-argument BiConsumer, casting the first argument to
 * Void and the second to Throwable, so arguments of other types cause a ClassCastException.
 */
package com.calnolor.android.ui.audio.activity;

import java8.util.function.BiConsumer;

final class AudioDetailCompleteCallback implements BiConsumer {
  private final AudioDetailActivity activity;

  private AudioDetailCompleteCallback(AudioDetailActivity activity) {
    this.activity = activity;
  }

  public static BiConsumer create(AudioDetailActivity activity) {
    return new AudioDetailCompleteCallback(activity);
  }

  @Override
  public void accept(Object object, Object object2) {
    activity.onAudioError((Void)object, (Throwable)object2);
  }
}
