/*
 * Adapts FeedBackActivity.handleFeedbackResult to a raw java8.util Consumer so it can be passed to
 * thenAcceptAsync. Each value is cast to SingleResult, so a value of any other type throws
 * ClassCastException.
 */
package com.calnolor.android.ui.main.me.setting;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class FeedBackResultConsumer implements Consumer {
  private final FeedBackActivity activity;

  private FeedBackResultConsumer(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object o) {
    activity.handleFeedbackResult((SingleResult) o);
  }

  public static Consumer create(FeedBackActivity activity) {
    return new FeedBackResultConsumer(activity);
  }
}
