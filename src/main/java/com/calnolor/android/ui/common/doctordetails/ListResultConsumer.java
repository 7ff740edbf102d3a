/*
 * Adapts DoctorDetailsActivity.handleBoutiques to a raw java8 Consumer: each accepted value is
 * cast to ListResult and passed on, so any other value throws ClassCastException.
 */
package com.calnolor.android.ui.common.doctordetails;

import com.calnolor.android.ryapi.common.ListResult;

import java8.util.function.Consumer;

final class ListResultConsumer implements Consumer {
  private final DoctorDetailsActivity activity;

  private ListResultConsumer(DoctorDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object result) {
    activity.handleBoutiques((ListResult) result);
  }

  public static Consumer create(DoctorDetailsActivity activity) {
    return new ListResultConsumer(activity);
  }
}
