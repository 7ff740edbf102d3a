/*
 * A NestedScrollView with a rubber-band effect. When its first child is already at the top or
 * bottom and the finger keeps dragging past that edge, the child is shifted by half the drag
 * distance and slides back on release. onLayout records the child's resting bounds.
 * dispatchTouchEvent tracks the gesture through canPullDown, canPullUp, startY and isPulling.
 * resetPosition restores the child and clears those flags.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class ReboundScrollView extends NestedScrollView {
  private static final String TAG = "ReboundScrollView";
  /**
   * 拖动的阻力
   */
  private final static float DRAG_FACTOR = .5f;
  /**
   * 回滚动画持续时间
   */
  private final static int ANIMATION_DURATION = 300;

  public ReboundScrollView(Context context) {
    super(context);
  }

  public ReboundScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 滚动的View
   */
  private View contentView;

  /**
   * 记录原始的"位置"
   */
  private Rect originalRect = new Rect();

  /**
   * 手指按下时的y轴坐标
   */
  private float startY;

  /**
   * 是否可以下拉
   */
  private boolean canPullDown = false;

  /**
   * 是否可以上拉
   */
  private boolean canPullUp = false;

  /**
   * 是否发生移动
   */
  private boolean isPulling = false;

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // contentView is taken only here, after inflation. Without it, dispatchTouchEvent hands every
    // event straight to NestedScrollView.
    if (getChildCount() > 0) {
      contentView = getChildAt(0);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    if (contentView != null) {
      // Records the child's resting bounds after each layout pass. Both the drag offset and the
      // rebound use them as the base.
      originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (contentView == null) {
      return super.dispatchTouchEvent(ev);
    }
    //如果触点在view的范围之外，那么该事件被消费而不再分发
    boolean outSideEvent = ev.getY() >= getHeight() || ev.getY() <= 0;
    // A touch at or beyond the top or bottom edge ends any pull, and returning true below keeps it
    // from NestedScrollView.
    if (outSideEvent) {
      if (isPulling) {
        resetPosition();
      }
    } else {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          //记录按下时的y轴坐标、以及当前顶部和底部的位置
          canPullDown = isAtTop();
          canPullUp = isAtBottom();
          startY = ev.getY();
          break;
        case MotionEvent.ACTION_UP:
          // Releasing the finger triggers the rebound, which does nothing unless a pull happened.
          resetPosition();
          break;
        case MotionEvent.ACTION_MOVE:
          //如果不在边界上，重新记录坐标点
          if (!canPullDown && !canPullUp) {
            // While scrolling in the middle, the start point follows the finger, so the drag
            // distance counts only from the moment an edge is reached.
            startY = ev.getY();
            canPullDown = isAtTop();
            canPullUp = isAtBottom();
            break;
          }

          //移动过的偏移量
          int deltaY = (int) (ev.getY() - startY);

          //判断是处于顶部或底部（以及两者兼有的位置）
          boolean shouldMove = (canPullDown && deltaY > 0) || (canPullUp && deltaY < 0) || (canPullUp && canPullDown);

          // When the content is both at top and bottom, because it fits inside the view, a drag in
          // either direction moves it.
          if (shouldMove) {
            //按阻力系数缩小偏移量
            int offset = (int) (DRAG_FACTOR * deltaY);
            // Example: at the top, dragging down 100 px gives deltaY 100 and an offset of 50 px,
            // so the child is laid out 50 px below its resting top.
            contentView.layout(
                originalRect.left,
                originalRect.top + offset,
                originalRect.right,
                originalRect.bottom + offset
            );
            isPulling = true;
          }
          break;
      }
      // Moves still reach NestedScrollView after the child is shifted.
      return super.dispatchTouchEvent(ev);
    }
    return true;
  }

  /**
   * 回弹归位
   */
  private void resetPosition() {
    if (isPulling) {
      // Example: with a resting top of 0 and a pulled top of 50, the drawing starts 50 px down and
      // slides to 0 over 300 ms, while the layout below jumps back at once.
      TranslateAnimation tranAnim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
      tranAnim.setDuration(ANIMATION_DURATION);
      contentView.startAnimation(tranAnim);
      contentView.layout(
          originalRect.left,
          originalRect.top,
          originalRect.right,
          originalRect.bottom
      );
      canPullDown = false;
      canPullUp = false;
      isPulling = false;
    }
  }

  /**
   * 是否到达顶部
   */
  private boolean isAtTop() {
    // Also counts as top when the content is shorter than the visible height plus the scroll
    // offset. Example: content 500 px and view 800 px is true at any scroll.
    return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
  }

  /**
   * 是否到达底部
   */
  private boolean isAtBottom() {
    // Example: with content 2000 px and view 800 px, the bottom is reached once getScrollY() is
    // 1200 or more.
    return contentView.getHeight() <= getHeight() + getScrollY();
  }
}
