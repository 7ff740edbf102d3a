/*
 * Connects the confirm button of the unsaved-changes dialog to UserInfoEditActivity: create wraps
 * the activity, and each click is passed unchanged to its onConfirmClick.
 */
package com.calnolor.android.ui.main.me;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;


final class ConfirmClickListener implements DialogUtils.OnViewClickListener {
  private final UserInfoEditActivity activity;

  private ConfirmClickListener(UserInfoEditActivity activity) {
    this.activity = activity;
  }

  public static DialogUtils.OnViewClickListener create(UserInfoEditActivity activity) {
    return new ConfirmClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onConfirmClick(view);
  }
}
