/*
 * Shows a small fixed-size popup under an anchor view with two text items, and calls a listener
 * when one is tapped. The popup and its bound text views are built lazily on the first show call
 * and then reused. showFilter treats the two items as a toggle, where only the item not yet chosen
 * fires the listener. showTwoTexts gives each item its own optional action. Any tap dismisses the
 * popup. The dismiss listener can be set before or after the popup exists.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;

public class VideoChatFilterPop {
  private Context context;
  private View anchor;
  private int xOffset;
  private int yOffset;
  private PopupWindow popupWindow;
  private PopupWindow.OnDismissListener onDismissListener;

  @BindView(R.id.tv_first)
  protected TextView mFirstTextView;
  @BindView(R.id.tv_second)
  protected TextView mSecondTextView;

  /**
   * The context comes from the anchor, and the offsets are applied on every show.
   */
  public VideoChatFilterPop(View anchor, int xOffset, int yOffset) {
    this.context = anchor.getContext();
    this.anchor = anchor;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
  }

  /**
   * The listener is stored so initPopup can apply it later. If the popup already exists, it is
   * applied right away.
   */
  public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
    if (popupWindow != null) {
      popupWindow.setOnDismissListener(this.onDismissListener);
    }
  }

  /**
   * @param label    显示文案
   * @param selected 是否选中
   * @param listener 点击事件监听器， 当用户点击未选中的filter才会触发事件.
   */
  public void showFilter(String label, boolean selected, View.OnClickListener listener) {
    // The first call builds the popup and binds mFirstTextView and mSecondTextView; later calls
    // reuse them.
    if (popupWindow == null) {
      initPopup();
    }
    // Only the second label is set here, so the first item keeps its text from the layout, or from
    // an earlier showTwoTexts call.
    mSecondTextView.setText(label);
    // selected means the first item is the active one, and exactly one item is marked. For
    // example, with selected true, tapping the first item only dismisses, while tapping the second
    // calls the listener and then dismisses.
    mFirstTextView.setSelected(selected);
    mSecondTextView.setSelected(!selected);
    mFirstTextView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (!selected) {
          // The listener is called without a null check, so showFilter needs a non-null listener.
          listener.onClick(v);
        }
        popupWindow.dismiss();
      }
    });
    mSecondTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (selected) {
          listener.onClick(v);
        }
        popupWindow.dismiss();
      }
    });
    // If the popup is already visible, the text, selection and listeners are still updated, but it
    // is not shown a second time.
    if (!popupWindow.isShowing()) {
      PopupWindowCompat.showAsDropDown(popupWindow, anchor, xOffset, yOffset, Gravity.NO_GRAVITY);
    }
  }

  /**
   * Both listeners may be null, and both items are shown unselected. The second listener is of
   * DialogUtils.OnViewClickListener type, not View.OnClickListener.
   */
  public void showTwoTexts(String firstLabel, String secondLabel, View.OnClickListener firstListener, DialogUtils.OnViewClickListener secondListener) {
    if (popupWindow == null) {
      initPopup();
    }
    mSecondTextView.setText(secondLabel);
    mFirstTextView.setText(firstLabel);
    mFirstTextView.setSelected(false);
    mSecondTextView.setSelected(false);
    mFirstTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (firstListener != null) {
          firstListener.onClick(v);
        }
        popupWindow.dismiss();
      }
    });
    mSecondTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (secondListener != null) {
          secondListener.onClick(v);
        }
        popupWindow.dismiss();
      }
    });
    if (!popupWindow.isShowing()) {
      PopupWindowCompat.showAsDropDown(popupWindow, anchor, xOffset, yOffset, Gravity.NO_GRAVITY);
    }
  }

  private void initPopup() {
    // The view is inflated without a parent because the PopupWindow hosts it.
    View popupView = LayoutInflater.from(context).inflate(R.layout.layout_filter, null, false);
    // Binding fills mFirstTextView and mSecondTextView before the show methods use them.
    ButterKnife.bind(this, popupView);
    // The popup has a fixed size of 96 by 110 dp, converted to pixels for the current screen
    // density.
    popupWindow = new PopupWindow(popupView, DensityUtils.dp2px(context, 96.0F), DensityUtils.dp2px(context, 110.0F));
    ActivityLifecycleCallback.trackWindow(context, popupWindow);
    // A non-null background, together with focusable and outside touchable, lets back or a tap
    // outside the popup dismiss it.
    popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    popupWindow.setFocusable(true);
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    // This may still be null here if no listener has been set yet.
    popupWindow.setOnDismissListener(this.onDismissListener);
  }
}
