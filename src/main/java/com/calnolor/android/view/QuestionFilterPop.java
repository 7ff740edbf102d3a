/*
 * A drop-down popup anchored to a view offers three text options. The PopupWindow and its views
 * are created lazily on the first setTexts or show call and reused afterwards. show marks the
 * option at the given index as selected and rebinds every option's click. Any click dismisses the
 * popup and reports that option's text to the callback only if the option was not already
 * selected.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.graphics.Color;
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
import com.calnolor.android.helper.ResultCallback2;
import com.calnolor.android.utils.DensityUtils;

/**
 * 问题部分筛选
 */
public class QuestionFilterPop {
  private static final String TAG = "QuestionFilterPop";

  private Context context;
  private PopupWindow popupWindow;
  private PopupWindow.OnDismissListener dismissListener;
  private int xOffset;
  private int yOffset;
  private View anchor;

  @BindView(R.id.tv_first)
  protected TextView mFirstTextView;
  @BindView(R.id.tv_second)
  protected TextView mSecondTextView;
  @BindView(R.id.tv_third)
  protected TextView mThirdTextView;

  /**
   * x and y are the offsets given to showAsDropDown, in pixels from the anchor's bottom-left
   * corner.
   */
  public QuestionFilterPop(View anchor, int x, int y) {
    context = anchor.getContext();
    this.anchor = anchor;
    xOffset = x;
    yOffset = y;
  }

  /**
   * Can be called before or after the popup exists. The listener is kept here and applied by
   * initPopup if the window is created later.
   */
  public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
    this.dismissListener = listener;
    if (popupWindow != null) {
      popupWindow.setOnDismissListener(this.dismissListener);
    }
  }

  public void setTexts(String first, String second, String third) {
    if (popupWindow == null) {
      initPopup();
    }
    mFirstTextView.setText(first);
    mSecondTextView.setText(second);
    mThirdTextView.setText(third);
  }

  public void show(int index, final ResultCallback2<String> callback) {
    if (popupWindow == null) {
      initPopup();
    }
    // An index outside 0 to 2 leaves every option unselected, so any click then reports its text.
    final boolean first = index == 0;
    mFirstTextView.setSelected(first);
    mFirstTextView.setOnClickListener(v -> onFirstClick(first, callback, v));
    final boolean second = index == 1;
    mSecondTextView.setSelected(second);
    mSecondTextView.setOnClickListener(v -> onSecondClick(second, callback, v));
    final boolean third = index == 2;
    mThirdTextView.setSelected(third);
    mThirdTextView.setOnClickListener(v -> onThirdClick(third, callback, v));
    // Calling show while the popup is visible only refreshes the selection and listeners.
    if (!popupWindow.isShowing()) {
      PopupWindowCompat.showAsDropDown(popupWindow, anchor, xOffset, yOffset, Gravity.NO_GRAVITY);
    }
  }

  void onFirstClick(boolean firstSelected, ResultCallback2<String> callback, View v) {
    popupWindow.dismiss();
    // Clicking the option that is already selected just closes the popup without calling back.
    if (!firstSelected) {
      callback.onSuccess(mFirstTextView.getText().toString());
    }
  }

  void onSecondClick(boolean secondSelected, ResultCallback2<String> callback, View v) {
    popupWindow.dismiss();
    if (!secondSelected) {
      callback.onSuccess(mSecondTextView.getText().toString());
    }
  }

  void onThirdClick(boolean thirdSelected, ResultCallback2<String> callback, View v) {
    popupWindow.dismiss();
    if (!thirdSelected) {
      callback.onSuccess(mThirdTextView.getText().toString());
    }
  }

  private void initPopup() {
    // Inflated without a parent, so the popup's size comes from the PopupWindow constructor: 90 by
    // 160 dp.
    View contentView = LayoutInflater.from(context).inflate(R.layout.layout_question_filter, null, false);
    ButterKnife.bind(this, contentView);
    popupWindow = new PopupWindow(
        contentView,
        DensityUtils.dp2px(context, 90.0F),
        DensityUtils.dp2px(context, 160.0F)
    );
    ActivityLifecycleCallback.trackWindow(context, popupWindow);
    // A non-null background together with outside touchability lets a tap outside the popup
    // dismiss it.
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    popupWindow.setFocusable(true);
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    // Applies a listener set before the window existed; null is passed on as it is.
    popupWindow.setOnDismissListener(dismissListener);
  }
}
