/*
 * Placeholder shown when there is no content: a centred column holding a title, optionally topped
 * with an icon, and optionally followed by one action button. The icon and title come from the
 * emptyIcon and emptyTitle XML attributes, or later from setContent. If the attributes give no
 * icon, the constructor instead sets a light background and a click listener. addButton keeps the
 * title at index 0 and the button at index 1 of the column.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;

import ldk.util.logger.Logger;

public class EmptyView extends FrameLayout {

    private LinearLayout container;
    private TextView titleView;

    private View.OnClickListener clickListener;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The array is recycled right after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        Drawable drawable = typedArray.getDrawable(R.styleable.EmptyView_emptyIcon);
        String title = typedArray.getString(R.styleable.EmptyView_emptyTitle);
        typedArray.recycle();

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 65dp bottom margin lifts the centred column above the true centre. For example, on a
        // density-2 screen the column shifts up by 65 px, half of the 130 px margin.
        layoutParams.bottomMargin = DensityUtils.dp2px(context, 65);
        layoutParams.gravity = Gravity.CENTER;
        addView(container, layoutParams);
        container.addView(titleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // applyContent returns true when there is no icon. In that case the view gets a solid
        // background, and a click listener that makes it clickable, so taps are handled here and
        // do not reach views behind it.
        if (!applyContent(drawable, title)) {
            setBackgroundColor(context.getResources().getColor(R.color.colorf6f7f9));
            setOnClickListener(view -> Logger.debug("emptyView", "emptyView被点击"));
        }
    }

    public void addButton(View.OnClickListener onClickListener, String title) {
        clickListener = onClickListener;
        // A second child means a button already exists. It is removed, so repeated calls leave
        // only one button, the newest.
        if (container.getChildCount() >= 2) {
            container.removeViewAt(1);
        }
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_goto);
        textView.setTextColor(getResources().getColor(R.color.colore93a3a));
        textView.setTextSize(18);
        // Fixed button size of 116 by 33 dp, set 25 dp below the title.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 116), DensityUtils.dp2px(getContext(), 33));
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), 25);
        container.addView(textView, layoutParams);
        textView.setOnClickListener(onClickListener);
    }

    /**
     * Fills the title only when a drawable is given; a null drawable leaves the title view
     * unchanged. Bounds are set from the intrinsic size because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, draws nothing without bounds.
     */
    private boolean applyContent(Drawable drawable, String title) {
        boolean isDrawableNull = drawable == null;

        if (!isDrawableNull) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleView.setCompoundDrawables(null, drawable, null, null);
            titleView.setText(title);
            titleView.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 15));
            titleView.setGravity(Gravity.CENTER);
        }
        return isDrawableNull;
    }

    public void setContent(@DrawableRes int drawableRes, @StringRes int stringRes) {
        // The return value is ignored here, so later content never changes the background or click
        // behaviour chosen in the constructor.
        applyContent(getResources().getDrawable(drawableRes), getResources().getString(stringRes));
    }
}
