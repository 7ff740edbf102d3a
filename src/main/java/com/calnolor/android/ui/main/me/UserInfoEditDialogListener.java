/*
 * Adapts UserInfoEditActivity to DialogUtils.OnViewClickListener, so a click in the dialog it is
 * attached to calls onCancelClick with the clicked view.
 */
package com.calnolor.android.ui.main.me;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class UserInfoEditDialogListener implements DialogUtils.OnViewClickListener {
  private final UserInfoEditActivity activity;

  private UserInfoEditDialogListener(UserInfoEditActivity activity) {
    this.activity = activity;
  }

  public static DialogUtils.OnViewClickListener create(UserInfoEditActivity activity) {
    return new UserInfoEditDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCancelClick(view);
  }
}
