/*
 * Shared stateless touch listener that hides the soft keyboard when a press begins on the video
 * frame. Returning false lets the view's own touch handling still run.
 */
package com.calnolor.android.ui.main.video;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.calnolor.android.utils.DensityUtils;

final class PlayerTouchListener implements OnTouchListener {

  private static final PlayerTouchListener instance = new PlayerTouchListener();

  private PlayerTouchListener() {}

  public static OnTouchListener getInstance() {
    return instance;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      DensityUtils.hideSoftInput(v);
    }
    return false;
  }
}
