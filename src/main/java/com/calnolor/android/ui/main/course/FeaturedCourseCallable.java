/*
 * Adapts FeaturedCourseActivty.getVideoInfo to a Callable, so the video-info load can be handed to
 * an executor or async source; the result is returned untyped.
 */
package com.calnolor.android.ui.main.course;

import java.util.concurrent.Callable;

final class FeaturedCourseCallable implements Callable {
  private final FeaturedCourseActivty activity;

  private FeaturedCourseCallable(FeaturedCourseActivty activity) {
    this.activity = activity;
  }

  public static Callable create(FeaturedCourseActivty activity) {
    return new FeaturedCourseCallable(activity);
  }

  @Override
  public Object call() throws Exception {
    return activity.getVideoInfo();
  }
}
