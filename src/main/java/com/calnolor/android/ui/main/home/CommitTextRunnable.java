/*
 * Defers a call to CommitPostActivity.onQuestionCreated with the text captured at creation. The
 * text is fixed at creation, so later edits do not reach it.
 */
package com.calnolor.android.ui.main.home;

final class CommitTextRunnable implements Runnable {

  private final CommitPostActivity activity;
  private final String text;

  private CommitTextRunnable(CommitPostActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static Runnable create(CommitPostActivity activity, String text) {
    return new CommitTextRunnable(activity, text);
  }

  @Override
  public void run() {
    activity.onQuestionCreated(text);
  }
}
