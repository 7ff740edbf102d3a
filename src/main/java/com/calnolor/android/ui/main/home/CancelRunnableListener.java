/*
 * Passes a dialog's cancel event to CommitPostActivity.onSubscribeCancel, along with the Runnable
 * captured at creation and the dialog that was cancelled. Instances are built only through create,
 * which returns the plain listener type.
 */
package com.calnolor.android.ui.main.home;

import android.content.DialogInterface;

final class CancelRunnableListener implements DialogInterface.OnCancelListener {

  private final CommitPostActivity activity;
  private final Runnable runnable;

  private CancelRunnableListener(CommitPostActivity activity, Runnable runnable) {
    this.activity = activity;
    this.runnable = runnable;
  }

  public static DialogInterface.OnCancelListener create(CommitPostActivity activity,
      Runnable runnable) {
    return new CancelRunnableListener(activity, runnable);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    activity.onSubscribeCancel(runnable, dialog);
  }
}
