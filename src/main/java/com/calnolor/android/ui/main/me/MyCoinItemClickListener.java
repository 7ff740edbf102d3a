/*
 * Forwards AdapterView item clicks to MyCoinActivity.onTaskClick with all four callback arguments
 * unchanged, so the activity gets the parent, the row view, the position and the row id.
 */
package com.calnolor.android.ui.main.me;

import android.view.View;
import android.widget.AdapterView;

final class MyCoinItemClickListener implements AdapterView.OnItemClickListener {
  private final MyCoinActivity activity;

  private MyCoinItemClickListener(MyCoinActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener create(MyCoinActivity activity) {
    return new MyCoinItemClickListener(activity);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onTaskClick(parent, view, position, id);
  }
}
