/*
 * Delivers a cancel-favorite Result to onCancelFavoriteResult along with the view captured at
 * creation, so the handler knows which view started the request; input of another type fails its
 * cast with ClassCastException.
 */
package com.calnolor.android.ui.main.course;

import android.view.View;

import com.calnolor.android.ryapi.common.Result;

import java8.util.function.Consumer;

final class ViewResultConsumer implements Consumer {
  private final FeaturedCourseActivty activity;

  private final View view;

  private ViewResultConsumer(FeaturedCourseActivty activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  public static Consumer create(FeaturedCourseActivty activity, View view) {
    return new ViewResultConsumer(activity, view);
  }

  @Override
  public void accept(Object o) {
    activity.onCancelFavoriteResult(view, (Result) o);
  }
}
