/*
 * Routes a value from a java8 Consumer callback to MeFragment2.onAnswersLoaded, casting it to
 * ListResult first.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class MeFragmentListConsumer implements Consumer {
  private final MeFragment2 fragment;

  private MeFragmentListConsumer(MeFragment2 fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(MeFragment2 fragment) {
    return new MeFragmentListConsumer(fragment);
  }

  @Override
  public void accept(Object result) {
    // A null value passes the cast and reaches the fragment as null.
    fragment.onAnswersLoaded((ListResult) result);
  }
}
