/*
 * A RecyclerView whose OnTouchListener sees every touch event before the list does and can consume
 * it outright. setOnTouchListener stores the listener here instead of passing it to View, so it
 * runs from dispatchTouchEvent.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RecyclerViewTouch extends RecyclerView {
  private static final String TAG = "RecyclerViewTouch";
  private OnTouchListener touchListener;

  public RecyclerViewTouch(Context context) {
    super(context);
  }

  public RecyclerViewTouch(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RecyclerViewTouch(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setOnTouchListener(OnTouchListener l) {
    // Because View never receives the listener, its own onTouch path is not used; null removes the
    // listener.
    touchListener = l;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // When the listener returns true, the event stops here, so the list neither scrolls nor passes
    // it to its children.
    if (touchListener != null && touchListener.onTouch(this, ev)) {
      return true;
    }
    return super.dispatchTouchEvent(ev);
  }
}
