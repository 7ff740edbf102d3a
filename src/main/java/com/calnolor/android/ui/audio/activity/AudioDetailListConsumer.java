package com.calnolor.android.ui.audio.activity;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

/**
 * Turns onRemarksLoaded into a one-argument Consumer by capturing a boolean and an int when create
 * is called.
 */
final class AudioDetailListConsumer implements Consumer {
  private final AudioDetailActivity activity;

  /**
   * arg1 and arg2 are fixed when the consumer is built, so every accept hands the same pair to the
   * activity together with whichever ListResult arrives.
   */
  private final boolean arg1;

  private final int arg2;

  private AudioDetailListConsumer(AudioDetailActivity activity,
      boolean arg1, int arg2) {
    this.activity = activity;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  public static Consumer create(AudioDetailActivity activity, boolean arg1,
      int arg2) {
    return new AudioDetailListConsumer(activity, arg1, arg2);
  }

  @Override
  public void accept(Object object) {
    activity.onRemarksLoaded(arg1, arg2, (ListResult)object);
  }
}
