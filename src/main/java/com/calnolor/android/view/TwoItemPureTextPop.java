/*
 * A two-row choice popup whose texts come from its layout, placed just below an anchor view. It is
 * inflated and bound on the first show call and reused afterwards, and each call resets the
 * selection and click listeners.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class TwoItemPureTextPop {

    private static final String TAG = "TwoItemPureTextPop";
    private Context context;
    private View anchor;
    private int xOffset;
    private int yOffset;

    private PopupWindow popupWindow;

    @BindView(R.id.tv_first)
    protected TextView mFirstTextView;

    @BindView(R.id.tv_second)
    protected TextView mSecondTextView;

    public TwoItemPureTextPop(View anchor, int xOffset, int yOffset) {
        context = anchor.getContext();
        this.anchor = anchor;

        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * With selected true the first row is highlighted; a tap on the other row calls listener and a
     * tap on the highlighted row only dismisses, so listener must be non-null for that other-row
     * tap.
     */
    public void show(boolean selected, final View.OnClickListener listener) {
        if (popupWindow == null) {
            initPopup();
        }

        mFirstTextView.setSelected(selected);
        mSecondTextView.setSelected(!selected);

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

        // The position comes from the anchor's screen location, so with the anchor at (40, 200),
        // 60 px tall, and offsets 0 and 10, the popup's top-left goes to (40, 270).
        if (!popupWindow.isShowing()) {
            int[] loc = new int[2];
            this.anchor.getLocationOnScreen(loc);
            int xPos = loc[0] + xOffset;
            int yPos = loc[1] + this.anchor.getMeasuredHeight() + yOffset;

            popupWindow.showAtLocation(this.anchor, Gravity.NO_GRAVITY, xPos, yPos);
        }
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_two_item_pure_text, null, false);

        ButterKnife.bind(this, contentView);

        // Fixed size of 150 by 123 dp, converted to pixels.
        popupWindow = new PopupWindow(contentView, DensityUtils.dp2px(context, 150.0F),
                DensityUtils.dp2px(context, 123.0F));

        ActivityLifecycleCallback.trackWindow(context, popupWindow);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
    }
}
