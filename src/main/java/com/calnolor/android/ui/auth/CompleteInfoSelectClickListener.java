/*
 * SelectOrEdit select-click listener routing each select tap to
 * CompleteInfoActivity.onDepartmentClicked, with the tapped view passed through.
 */
package com.calnolor.android.ui.auth;

import android.view.View;

import com.calnolor.android.view.me.SelectOrEdit;


final class CompleteInfoSelectClickListener implements SelectOrEdit.SelectClickListener {
  private final CompleteInfoActivity activity;

  private CompleteInfoSelectClickListener(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  public static SelectOrEdit.SelectClickListener create(CompleteInfoActivity activity) {
    return new CompleteInfoSelectClickListener(activity);
  }

  @Override
  public void onSelect(View view) {
    // Instances come only from create, so each one targets exactly the activity it was given.
    this.activity.onDepartmentClicked(view);
  }
}
