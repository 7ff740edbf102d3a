/*
 * View helpers for detaching a view, checking where it sits in a parent and briefly hiding or
 * disabling it. The two delay helpers change the state now and post a runnable on the view to
 * restore it after the given milliseconds. isVisibleInGroup checks ancestry with isDescendantOf
 * before comparing positions.
 */
package com.calnolor.android.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils {

  /**
   * 从父容器中移除
   *
   * @param view v
   */
  public static void removeFromParent(View view) {
    final ViewParent parent = view.getParent();
    // A view with no parent, or with a parent that is not a ViewGroup, is left alone.
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(view);
    }
  }

  /**
   * A partly visible view counts as visible. getTop and getBottom are relative to the view's
   * direct parent, so they line up with group's measured height only when group is that parent.
   */
  public static boolean isVisibleInGroup(View view, ViewGroup group) {
    return isDescendantOf(view, group)
           && view.getTop() < group.getMeasuredHeight()
           && view.getBottom() > 0;
  }

  /**
   * 隐藏一段时间
   *
   * @param view v
   * @param duration ms to hide
   */
  public static void hideForDelay(View view, long duration) {
    // Each call posts its own restore runnable. If calls overlap, the first one to expire makes
    // the view visible again, even if a later call asked for a longer delay. disableForDelay
    // behaves the same way.
    view.setVisibility(View.INVISIBLE);
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        view.setVisibility(View.VISIBLE);
      }
    }, duration);
  }

  /**
   * 禁用一段时间
   *
   * @param view v
   * @param duration ms to disable
   */
  public static void disableForDelay(View view, long duration) {
    view.setEnabled(false);
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        view.setEnabled(true);
      }
    }, duration);
  }

  /**
   * 子 view 在 父 view 是否完整显示
   *
   * @param child 子 view
   * @param parent 父 view
   * @return true 完全可见，false 显示不完整
   */
  public static boolean isFullyInside(View child, ViewGroup parent) {
    // Both rectangles use on-screen positions and measured sizes. Rect.contains also returns true
    // when the edges coincide, so a child that exactly fills the parent counts as fully inside.
    // The one location array is reused for both views.
    Rect childRect = new Rect();
    Rect parentRect = new Rect();
    int[] location = new int[2];
    child.getLocationOnScreen(location);
    childRect.set(location[0], location[1], location[0] + child.getMeasuredWidth(),
        location[1] + child.getMeasuredHeight());
    parent.getLocationOnScreen(location);
    parentRect.set(location[0], location[1], location[0] + parent.getMeasuredWidth(),
        location[1] + parent.getMeasuredHeight());
    return parentRect.contains(childRect);
  }

  /**
   * Walks up the parents until it reaches root, null or a parent that is not a View. A view passed
   * as its own root gives false, because the walk starts from its parent.
   */
  public static boolean isDescendantOf(View view, ViewGroup root) {
    ViewParent parent = view.getParent();
    while (parent != null && parent != root && parent instanceof View) {
      parent = parent.getParent();
    }
    return parent == root;
  }
}
