/*
 * Adapts SettingAcitity to DialogUtils.OnViewClickListener, so a click on a dialog view calls
 * confirmDownload with that view.
 */
package com.calnolor.android.ui.main.me;

import android.view.View;

import com.calnolor.android.utils.DialogUtils;

final class SettingDownloadDialogListener implements DialogUtils.OnViewClickListener {
  private final SettingAcitity activity;

  private SettingDownloadDialogListener(SettingAcitity activity) {
    this.activity = activity;
  }

  /**
   * The return type is the interface, so callers depend only on OnViewClickListener.
   */
  public static DialogUtils.OnViewClickListener create(SettingAcitity activity) {
    return new SettingDownloadDialogListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.confirmDownload(view);
  }
}
