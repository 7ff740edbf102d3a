/*
 * Defers the play-count report: run() calls VideoDetailsActivity.recordPlayCount, and the activity
 * posts this 5000 ms after playback starts.
 */
package com.calnolor.android.ui.main.video;

final class PlayCountRunnable implements Runnable {

  private final VideoDetailsActivity activity;

  private PlayCountRunnable(VideoDetailsActivity activity) {this.activity = activity;}

  public static Runnable create(VideoDetailsActivity activity) {
    return new PlayCountRunnable(activity);
  }

  @Override
  public void run() {
    activity.recordPlayCount();
  }
}
