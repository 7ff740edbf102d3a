/*
 * Click listener that routes every click to CompleteInfoActivity.onInviteCodeClicked with the
 * clicked view; it is built only through create, with the activity it calls.
 */
package com.calnolor.android.ui.auth;

import android.view.View;


final class CompleteInfoClickListener implements View.OnClickListener {
  private final CompleteInfoActivity activity;

  private CompleteInfoClickListener(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  public static View.OnClickListener create(CompleteInfoActivity activity) {
    return new CompleteInfoClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    this.activity.onInviteCodeClicked(view);
  }
}
