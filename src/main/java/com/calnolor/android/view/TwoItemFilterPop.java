/*
 * A drop-down popup with two text rows, shown under an anchor view at fixed offsets. The window is
 * inflated and bound on the first show call and then reused, so each later call only rewrites
 * texts, selection and click listeners. showSelectable treats the rows as a two-way choice, while
 * showTwoItems gives each row its own optional action; in both, a tap dismisses the popup.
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
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;

public class TwoItemFilterPop {

    @BindView(R.id.tv_first)
    protected TextView mFirstTextView;

    @BindView(R.id.tv_second)
    protected TextView mSecondTextView;

    private Context context;
    private View anchor;
    /**
     * Pixel offsets passed to showAsDropDown, measured from the anchor's bottom-left corner.
     */
    private int xOffset;
    private int yOffset;

    private PopupWindow popupWindow;

    public TwoItemFilterPop(View anchor, int xOffset, int yOffset) {
        this.context = anchor.getContext();
        this.anchor = anchor;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public void showSelectable(String content, boolean selected, View.OnClickListener listener) {
        if (popupWindow == null) {
            initPopup();
        }

        // Only the second row's text changes; the first keeps whatever text it already has, from
        // the layout or an earlier showTwoItems call.
        mSecondTextView.setText(content);

        // With selected true the first row is highlighted; tapping the second row then calls
        // listener, while tapping the highlighted row only dismisses.
        mFirstTextView.setSelected(selected);
        mSecondTextView.setSelected(!selected);

        // Each show call replaces the previous listeners, so a reused popup acts on the latest
        // arguments.
        mFirstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected) {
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

        // When the popup is already open, its contents update in place without showing it again.
        if (!popupWindow.isShowing()) {
            PopupWindowCompat.showAsDropDown(popupWindow, this.anchor, this.xOffset, this.yOffset, Gravity.NO_GRAVITY);
        }
    }

    public void showTwoItems(String contentFirst, String contentSecond, final View.OnClickListener listenerFirst, final DialogUtils.OnViewClickListener listenerSecond) {
        if (popupWindow == null) {
            initPopup();
        }

        mFirstTextView.setText(contentFirst);
        mSecondTextView.setText(contentSecond);

        mFirstTextView.setSelected(false);
        mSecondTextView.setSelected(false);

        mFirstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either listener may be null, in which case the tap only dismisses.
                if (listenerFirst != null) {
                    listenerFirst.onClick(v);
                }
                popupWindow.dismiss();
            }
        });
        mSecondTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerSecond != null) {
                    listenerSecond.onClick(v);
                }
                popupWindow.dismiss();
            }
        });

        if (!popupWindow.isShowing()) {
            PopupWindowCompat.showAsDropDown(popupWindow, this.anchor, this.xOffset, this.yOffset, Gravity.NO_GRAVITY);
        }
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_two_item_filter, null, false);

        ButterKnife.bind(this, contentView);

        // Fixed size of 150 by 123 dp, converted to pixels.
        popupWindow = new PopupWindow(contentView, DensityUtils.dp2px(context, 150.0F),
                DensityUtils.dp2px(context, 123.0F));

        ActivityLifecycleCallback.trackWindow(context, popupWindow);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // With a transparent background, focus and outside touch enabled, a tap outside the window
        // dismisses it.
        popupWindow.setOutsideTouchable(true);
    }
}
