/*
 * Forwards a click to the activity's toggleFilter together with the filter key fixed at creation,
 * so one class serves every filter view, each through its own instance and key.
 */
package com.calnolor.android.ui.main.course;

import android.view.View;

final class FeaturedCourseClickListener implements View.OnClickListener {
  private final FeaturedCourseActivty activity;

  private final String key;

  private FeaturedCourseClickListener(FeaturedCourseActivty activity, String key) {
    this.activity = activity;
    this.key = key;
  }

  public static View.OnClickListener create(FeaturedCourseActivty activity, String key) {
    return new FeaturedCourseClickListener(activity, key);
  }

  @Override
  public void onClick(View v) {
    activity.toggleFilter(key, v);
  }
}
