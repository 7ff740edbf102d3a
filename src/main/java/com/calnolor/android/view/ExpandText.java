/*
 * Collapsible text view that shows at most maxLines lines until toggled, then animates its height
 * between a collapsed and a full height. onMeasure records both heights and whether the text
 * overflows, but only while no animation runs. toggle animates between the two heights with
 * HeightAnimation and flips the collapsed flag, and ExpandStateListener hears when each animation
 * starts and ends. setText puts the view back into the collapsed state before the next measure.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

public class ExpandText extends AppCompatTextView {
  /**
   * Line limit used while collapsed; text with more lines than this counts as expandable.
   */
  private int maxLines = 2;
  private int collapsedHeight;
  private int expandedHeight;
  private boolean collapsed = true;
  private int animationDuration = 300;//in millis
  private boolean animating = false;
  private boolean expandable = true;

  private ExpandStateListener stateListener;

  public ExpandText(Context context) {
    this(context, null);
  }

  public ExpandText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExpandText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // While animating, measuring is left to the heights the animation writes, so the stored
    // heights stay fixed mid-animation.
    if (getVisibility() == GONE || animating) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      //Measure with unlimited height
      getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      setMaxLines(Integer.MAX_VALUE);

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      expandable = getLineCount() > maxLines;
      expandedHeight = measureContentHeight(this);

      if (collapsed) {
        setMaxLines(maxLines);
      }

      //Measure again with the max number of lines specified:
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      if (collapsed) {
        collapsedHeight = getMeasuredHeight();
      }
    }
  }

  /**
   * Height of all laid-out lines plus top and bottom compound padding; it needs getLayout() to be
   * non-null, which holds right after super.onMeasure.
   */
  private int measureContentHeight(TextView tv) {
    final Layout layout = tv.getLayout();
    return layout.getLineTop(tv.getLineCount())
        + (tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom());
  }

  public boolean isExpandable() {
    return expandable;
  }

  @Override public void setText(CharSequence text, BufferType type) {
    collapsed = true;//Always marked as collapsed when new Text is set
    super.setText(text, type);
  }

  public void toggle() {
    // Picks the target from the state before this method flips it, and animates from the current
    // on-screen height.
    final int finalHeight = collapsed ? expandedHeight : collapsedHeight;
    final HeightAnimation a = new HeightAnimation(this, getHeight(), finalHeight);
    a.setFillAfter(true);

    animating = true;
    a.setAnimationListener(new Animation.AnimationListener() {

      @Override public void onAnimationStart(Animation animation) {
        if (stateListener != null) {
          stateListener.onExpandStarted(!collapsed);
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        clearAnimation();
        if (stateListener != null) {
          stateListener.onExpandStateChanged(ExpandText.this, !collapsed);
        }
        animating = false;
      }
    });

    clearAnimation();
    startAnimation(a);
    // Flipped right after the animation starts, so the listener's !collapsed already names the new
    // state: going from collapsed, collapsed becomes false and both callbacks receive true.
    collapsed = !collapsed;
  }

  public void setOnExpandStateChangeListener(final ExpandStateListener listener) {
    stateListener = listener;
  }

  private class HeightAnimation extends Animation {
    private final View target;
    private final int startHeight;
    private final int endHeight;

    public HeightAnimation(View target, int startHeight, int endHeight) {
      this.target = target;
      this.startHeight = startHeight;
      this.endHeight = endHeight;
      setDuration(animationDuration);
    }

    @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
      // Linear interpolation: from 40 to 120 px, an interpolatedTime of 0.5 gives 80.
      final int newHeight =
          (int) ((endHeight - startHeight) * interpolatedTime + startHeight);

      target.getLayoutParams().height = newHeight;

      setMaxHeight(newHeight);
    }

    @Override public boolean willChangeBounds() {
      return true;
    }
  }

  /**
   * expand and isExpanded are true when the view is moving to, or has ended in, the expanded
   * state.
   */
  public interface ExpandStateListener {
    void onExpandStarted(boolean expand);

    void onExpandStateChanged(TextView textView, boolean isExpanded);
  }
}
