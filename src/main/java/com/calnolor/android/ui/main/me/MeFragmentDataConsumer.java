/*
 * Wraps MeFragment2 as a java8 Consumer, so each value given to accept reaches the fragment's
 * onUnreadEvent as a QuizMessage.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.helper.QuizMessageNetHelper.QuizMessage;

import java8.util.function.Consumer;

final class MeFragmentDataConsumer implements Consumer {
  private final MeFragment2 fragment;

  private MeFragmentDataConsumer(MeFragment2 fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(MeFragment2 fragment) {
    return new MeFragmentDataConsumer(fragment);
  }

  @Override
  public void accept(Object message) {
    // The raw Consumer gives no compile-time check, so any value other than a QuizMessage or null
    // throws ClassCastException here.
    fragment.onUnreadEvent((QuizMessage) message);
  }
}
