/*
 * Passes each selected page position from ViewPagerHelper on to setViewAllVisibility, so the
 * activity can show or hide its view-all control per tab; it keeps only the activity reference.
 */
package com.calnolor.android.ui.main.course;

import com.calnolor.android.ui.common.ViewPagerHelper;

final class IndexChangeListener implements ViewPagerHelper.PageSelectListener {
  private final FeaturedCourseActivty activity;

  private IndexChangeListener(FeaturedCourseActivty activity) {
    this.activity = activity;
  }

  public static ViewPagerHelper.PageSelectListener create(FeaturedCourseActivty activity) {
    return new IndexChangeListener(activity);
  }

  @Override
  public void onPageSelected(int position) {
    activity.setViewAllVisibility(position);
  }
}
