/*
 * Bridges a BottomMenuPopup item selection to UserInfoEditActivity.saveGender, passing the
 * selected item's index unchanged.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ui.common.BottomMenuPopup;

final class UserInfoEditMenuListener implements BottomMenuPopup.ItemSelectListener {
  private final UserInfoEditActivity activity;

  private UserInfoEditMenuListener(UserInfoEditActivity activity) {
    this.activity = activity;
  }

  public static BottomMenuPopup.ItemSelectListener create(UserInfoEditActivity activity) {
    return new UserInfoEditMenuListener(activity);
  }

  @Override
  public void onItemSelected(int index) {
    // No range check happens here, so the activity receives the raw index.
    activity.saveGender(index);
  }
}
