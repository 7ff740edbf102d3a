/*
 * SelectOrEdit select-click listener that forwards the selected view to
 * CompleteInfoActivity.onTitleClicked for the activity given to create.
 */
package com.calnolor.android.ui.auth;

import android.view.View;

import com.calnolor.android.view.me.SelectOrEdit;


final class CompleteInfoEditClickListener implements SelectOrEdit.SelectClickListener {
  private final CompleteInfoActivity activity;

  private CompleteInfoEditClickListener(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  public static SelectOrEdit.SelectClickListener create(CompleteInfoActivity activity) {
    return new CompleteInfoEditClickListener(activity);
  }

  @Override
  public void onSelect(View view) {
    // The view is passed on unchanged; the listener keeps no state beyond the activity.
    this.activity.onTitleClicked(view);
  }
}
