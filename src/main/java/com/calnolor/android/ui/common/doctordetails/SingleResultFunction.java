/*
 * Adapts DoctorDetailsActivity.handleUserInfo to a raw java8 Function: each input is cast to
 * SingleResult and passed on, and the handler's return value is returned, so other inputs throw
 * ClassCastException.
 */
package com.calnolor.android.ui.common.doctordetails;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Function;

final class SingleResultFunction implements Function {
  private final DoctorDetailsActivity activity;

  private SingleResultFunction(DoctorDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object apply(Object result) {
    return activity.handleUserInfo((SingleResult) result);
  }

  public static Function create(DoctorDetailsActivity activity) {
    return new SingleResultFunction(activity);
  }
}
