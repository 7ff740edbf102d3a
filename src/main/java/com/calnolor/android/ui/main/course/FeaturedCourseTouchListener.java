/*
 * Routes touch events to the static FeaturedCourseActivty.onTouch; holding no state, one shared
 * instance serves every view, and the returned boolean tells Android whether the event was
 * consumed.
 */
package com.calnolor.android.ui.main.course;

import android.view.MotionEvent;
import android.view.View;

final class FeaturedCourseTouchListener implements View.OnTouchListener {
  private static final FeaturedCourseTouchListener INSTANCE = new FeaturedCourseTouchListener();

  private FeaturedCourseTouchListener() {
  }

  public static View.OnTouchListener getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return FeaturedCourseActivty.onTouch(v, event);
  }
}
