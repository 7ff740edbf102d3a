/*
 * Dialog view-click listener that sends the click to CompleteInfoActivity.goBack; create binds it
 * to one activity instance.
 */
package com.calnolor.android.ui.auth;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;


final class CompleteInfoFirstDialogListener implements DialogUtils.OnViewClickListener {
  private final CompleteInfoActivity activity;

  private CompleteInfoFirstDialogListener(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  public static DialogUtils.OnViewClickListener create(CompleteInfoActivity activity) {
    return new CompleteInfoFirstDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Only the clicked view is passed; no logic runs before goBack.
    this.activity.goBack(view);
  }
}
