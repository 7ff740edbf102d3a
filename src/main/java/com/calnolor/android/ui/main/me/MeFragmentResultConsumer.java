/*
 * Adapts MeFragment2 to a java8 Consumer, so a loaded SingleResult is delivered to handleUserInfo.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class MeFragmentResultConsumer implements Consumer {
  private final MeFragment2 fragment;

  private MeFragmentResultConsumer(MeFragment2 fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(MeFragment2 fragment) {
    return new MeFragmentResultConsumer(fragment);
  }

  @Override
  public void accept(Object result) {
    // The raw Consumer does no type check, so this cast is where a value of the wrong type fails.
    fragment.handleUserInfo((SingleResult) result);
  }
}
