/*
 * Routes each value given to this java8 Consumer to MeFragment2.onPageLoaded as a PageResult.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.common.PageResult;

import java8.util.function.Consumer;

final class MeFragmentPageConsumer implements Consumer {
  private final MeFragment2 fragment;

  private MeFragmentPageConsumer(MeFragment2 fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(MeFragment2 fragment) {
    return new MeFragmentPageConsumer(fragment);
  }

  @Override
  public void accept(Object result) {
    // Anything other than a PageResult or null fails the cast with ClassCastException before the
    // fragment sees it.
    fragment.onPageLoaded((PageResult) result);
  }
}
