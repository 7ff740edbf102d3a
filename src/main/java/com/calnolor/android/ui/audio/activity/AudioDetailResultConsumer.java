package com.calnolor.android.ui.audio.activity;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

/**
 * Adapts the activity's onAudioLoaded to a Consumer. Each accepted object is cast to SingleResult,
 * so an object of any other type causes a ClassCastException.
 */
final class AudioDetailResultConsumer implements Consumer {
  private final AudioDetailActivity activity;

  private AudioDetailResultConsumer(AudioDetailActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(AudioDetailActivity activity) {
    return new AudioDetailResultConsumer(activity);
  }

  @Override
  public void accept(Object object) {
    activity.onAudioLoaded((SingleResult) object);
  }
}
