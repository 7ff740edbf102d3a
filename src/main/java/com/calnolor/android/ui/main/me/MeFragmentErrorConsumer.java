/*
 * Adapts MeFragment2 to a two-argument java8 BiConsumer, passing each result and error pair on to
 * handleUserInfoError.
 */
package com.calnolor.android.ui.main.me;

import java8.util.function.BiConsumer;

final class MeFragmentErrorConsumer implements BiConsumer {
  private final MeFragment2 fragment;

  private MeFragmentErrorConsumer(MeFragment2 fragment) {
    this.fragment = fragment;
  }

  public static BiConsumer create(MeFragment2 fragment) {
    return new MeFragmentErrorConsumer(fragment);
  }

  @Override
  public void accept(Object result, Object error) {
    // The result is cast to Void, so only null passes, and any other object throws
    // ClassCastException.
    fragment.handleUserInfoError((Void) result, (Throwable) error);
  }
}
