/*
 * Adapts SettingAcitity to a java8 Consumer that passes each delivered value to onVersionLoaded as
 * a SingleResult.
 */
package com.calnolor.android.ui.main.me;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class SettingResultConsumer implements Consumer {
  private final SettingAcitity activity;

  private SettingResultConsumer(SettingAcitity activity) {
    this.activity = activity;
  }

  public static Consumer create(SettingAcitity activity) {
    return new SettingResultConsumer(activity);
  }

  @Override
  public void accept(Object result) {
    // A value of another type throws ClassCastException before onVersionLoaded runs.
    activity.onVersionLoaded((SingleResult) result);
  }
}
