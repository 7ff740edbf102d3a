/*
 * Receives the series-detail reply in the future chain of IndividualIntroFragment and passes it to
 * onSeriesLoaded. A value that is not a SingleResult throws ClassCastException.
 */
package com.calnolor.android.ui.main.course.fragment;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class SeriesResultConsumer implements Consumer {
  private final IndividualIntroFragment fragment;

  private SeriesResultConsumer(IndividualIntroFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(IndividualIntroFragment fragment) {
    return new SeriesResultConsumer(fragment);
  }

  @Override public void accept(Object value) {
    fragment.onSeriesLoaded((SingleResult) value);
  }
}
