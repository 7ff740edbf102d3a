package com.calnolor.android.ui.audio.activity;

import android.view.View;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

/**
 * Turns onApproveResult into a one-argument Consumer by capturing a View and a boolean when create
 * is called.
 */
final class AudioDetailResultHandler implements Consumer {
  private final AudioDetailActivity activity;

  /**
   * The captured view and flag are passed unchanged on every accept, followed by the accepted
   * object cast to Result.
   */
  private final View arg1;

  private final boolean arg2;

  private AudioDetailResultHandler(AudioDetailActivity activity, View arg1,
      boolean arg2) {
    this.activity = activity;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  public static Consumer create(AudioDetailActivity activity, View arg1,
      boolean arg2) {
    return new AudioDetailResultHandler(activity, arg1, arg2);
  }

  @Override
  public void accept(Object object) {
    activity.onApproveResult(arg1, arg2, (Result)object);
  }
}
