/*
 * Passes a loaded SingleResult to onPlayInfoLoaded on the activity, casting the untyped input, so
 * anything other than a SingleResult fails with ClassCastException.
 */
package com.calnolor.android.ui.main.course;

import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Consumer;

final class SingleResultConsumer implements Consumer {
  private final FeaturedCourseActivty activity;

  private SingleResultConsumer(FeaturedCourseActivty activity) {
    this.activity = activity;
  }

  public static Consumer create(FeaturedCourseActivty activity) {
    return new SingleResultConsumer(activity);
  }

  @Override
  public void accept(Object o) {
    activity.onPlayInfoLoaded((SingleResult) o);
  }
}
