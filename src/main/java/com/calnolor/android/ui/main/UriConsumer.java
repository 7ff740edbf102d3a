/*
 * Consumer that casts each incoming value to Uri and passes it to MainActivity.handleNoticeUri; a
 * value that is not a Uri fails with ClassCastException.
 */
package com.calnolor.android.ui.main;

import android.net.Uri;

import java8.util.function.Consumer;

final class UriConsumer implements Consumer {
  private final MainActivity activity;

  private UriConsumer(MainActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MainActivity activity) {
    return new UriConsumer(activity);
  }

  @Override
  public void accept(java.lang.Object uri) {
    activity.handleNoticeUri((Uri) uri);
  }
}
