/*
 * Dialog view-click listener that calls CompleteInfoActivity.onNextStepClicked with the clicked
 * view, for the activity given to create.
 */
package com.calnolor.android.ui.auth;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;


final class CompleteInfoSecondDialogListener implements DialogUtils.OnViewClickListener {
  private final CompleteInfoActivity activity;

  private CompleteInfoSecondDialogListener(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  public static DialogUtils.OnViewClickListener create(CompleteInfoActivity activity) {
    return new CompleteInfoSecondDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // The listener holds no state besides the activity reference.
    this.activity.onNextStepClicked(view);
  }
}
