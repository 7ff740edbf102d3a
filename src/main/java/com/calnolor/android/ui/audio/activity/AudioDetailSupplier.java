package com.calnolor.android.ui.audio.activity;

import b.i.a.a_2;

/**
 * Each r_ call asks the activity for a fresh updateRefreshEnabled value; nothing is cached here.
 */
final class AudioDetailSupplier implements a_2 {
  private final AudioDetailActivity activity;

  private AudioDetailSupplier(AudioDetailActivity activity) {
    this.activity = activity;
  }

  public static a_2 create(AudioDetailActivity activity) {
    return new AudioDetailSupplier(activity);
  }

  @Override
  public Object r_() {
    return activity.updateRefreshEnabled();
  }
}
