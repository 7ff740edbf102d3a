/*
 * Item-click listener for an AdapterView that hands every selection to
 * CompleteInfoActivity.onHospitalSelected, passing the same parent, view, position and id it
 * receives.
 */
package com.calnolor.android.ui.auth;

import android.view.View;
import android.widget.AdapterView;


final class CompleteInfoItemClickListener implements AdapterView.OnItemClickListener {
  private final CompleteInfoActivity activity;

  private CompleteInfoItemClickListener(CompleteInfoActivity activity) {
    super();
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener create(CompleteInfoActivity activity) {
    return new CompleteInfoItemClickListener(activity);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // None of the four arguments is checked or changed here.
    this.activity.onHospitalSelected(parent, view, position, id);
  }
}
