/*
 * Time-picker callback that hands the selected Date, with a SimpleDateFormat fixed at creation, to
 * UserInfoEditActivity.saveBirthday.
 */
package com.calnolor.android.ui.main.me;

import java.text.SimpleDateFormat;
import java.util.Date;

final class UserInfoEditDateListener implements com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener {
  private final UserInfoEditActivity activity;

  /**
   * The same format object is reused for every selection; SimpleDateFormat is not thread-safe, so
   * sharing it works only while selections arrive on one thread.
   */
  private final SimpleDateFormat format;

  private UserInfoEditDateListener(UserInfoEditActivity activity, SimpleDateFormat format) {
    this.activity = activity;
    this.format = format;
  }

  public static com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener create(UserInfoEditActivity activity, SimpleDateFormat format) {
    return new UserInfoEditDateListener(activity, format);
  }

  @Override
  public void onTimeSelect(Date date) {
    activity.saveBirthday(format, date);
  }
}
