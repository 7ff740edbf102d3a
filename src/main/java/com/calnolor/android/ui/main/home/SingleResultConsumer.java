/*
 * Consumer that casts each value it receives to SingleResult and passes it to
 * CommitPostActivity.onPostSuccess. A value of any other type raises a ClassCastException before
 * the activity is called.
 */
package com.calnolor.android.ui.main.home;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class SingleResultConsumer implements Consumer {

  private final CommitPostActivity activity;

  private SingleResultConsumer(CommitPostActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(CommitPostActivity activity) {
    return new SingleResultConsumer(activity);
  }

  @Override
  public void accept(Object t) {
    activity.onPostSuccess((SingleResult) t);
  }
}
