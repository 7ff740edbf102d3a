/*
 * Defers a call to CommitPostActivity.onDetailsLoaded with a SingleResult captured at creation.
 * The result can then be posted to run later, for example on another thread or queue, as a plain
 * Runnable.
 */
package com.calnolor.android.ui.main.home;

import com.calnolor.android.ryapi.common.SingleResult;

final class CommitResultRunnable implements Runnable {

  private final CommitPostActivity activity;
  private final SingleResult result;

  private CommitResultRunnable(CommitPostActivity activity, SingleResult result) {
    this.activity = activity;
    this.result = result;
  }

  public static Runnable create(CommitPostActivity activity, SingleResult result) {
    return new CommitResultRunnable(activity, result);
  }

  @Override
  public void run() {
    activity.onDetailsLoaded(result);
  }
}
