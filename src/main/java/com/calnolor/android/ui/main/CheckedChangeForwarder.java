/*
 * Forwards RadioGroup checked-change events unchanged to MainActivity.onTabChecked, so that method
 * can act as a listener without the activity implementing the interface; create builds one
 * instance per call.
 */
package com.calnolor.android.ui.main;

import android.widget.RadioGroup;

final class CheckedChangeForwarder implements RadioGroup.OnCheckedChangeListener {
  private final MainActivity activity;

  private CheckedChangeForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(MainActivity activity) {
    return new CheckedChangeForwarder(activity);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    activity.onTabChecked(group, checkedId);
  }
}
