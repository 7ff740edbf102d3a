/*
 * Delivers a favorite request's Result to onFavoriteResult together with the view captured at
 * creation, so the handler knows which view triggered the request. The untyped input is cast, so
 * any other type fails with ClassCastException.
 */
package com.calnolor.android.ui.main.course;

import android.view.View;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class ResultViewConsumer implements Consumer {
  private final FeaturedCourseActivty activity;

  private final View view;

  private ResultViewConsumer(FeaturedCourseActivty activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  public static Consumer create(FeaturedCourseActivty activity, View view) {
    return new ResultViewConsumer(activity, view);
  }

  @Override
  public void accept(Object o) {
    activity.onFavoriteResult(view, (Result) o);
  }
}
