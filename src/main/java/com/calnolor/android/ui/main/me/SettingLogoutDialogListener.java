/*
 * Routes a click from a DialogUtils dialog to SettingAcitity.logout, handing over the clicked
 * view.
 */
package com.calnolor.android.ui.main.me;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class SettingLogoutDialogListener implements DialogUtils.OnViewClickListener {
  private final SettingAcitity activity;

  private SettingLogoutDialogListener(SettingAcitity activity) {
    this.activity = activity;
  }

  public static DialogUtils.OnViewClickListener create(SettingAcitity activity) {
    return new SettingLogoutDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    // Nothing is returned or checked here, so any outcome is left to the activity.
    activity.logout(view);
  }
}
