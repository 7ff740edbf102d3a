/*
 * Maps an enrollment SingleResult to whatever onEnrollResult returns, passing along the
 * VideoV012API captured at creation so the activity receives the same API instance with each
 * result. The input is cast, so another type throws ClassCastException.
 */
package com.calnolor.android.ui.main.course;

import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.common.SingleResult;

import java8.util.function.Function;

final class SingleResultMapper implements Function {
  private final FeaturedCourseActivty activity;

  private final VideoV012API api;

  private SingleResultMapper(FeaturedCourseActivty activity, VideoV012API api) {
    this.activity = activity;
    this.api = api;
  }

  public static Function create(FeaturedCourseActivty activity, VideoV012API api) {
    return new SingleResultMapper(activity, api);
  }

  @Override
  public Object apply(Object o) {
    return activity.onEnrollResult(api, (SingleResult) o);
  }
}
