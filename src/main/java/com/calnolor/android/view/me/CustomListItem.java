/*
 * Builds a settings-style row with a left icon, text, right arrow, red dot, message count and an
 * optional bottom divider, inflated from a layout into this LinearLayout. The constructor reads
 * the styled attributes into fields, inflates, finds the children and then pushes those field
 * values onto them; the setters later update a field and its matching child the same way. The
 * padding, drawable and divider fields are shared state: the divider's left margin is recomputed
 * from leftPadding, drawablePadding and the icon, so divider updates always use the latest values
 * of those fields.
 */
package com.calnolor.android.view.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.android.R;

public class CustomListItem extends LinearLayout {
    private Context context;

    private Drawable leftDrawable;   // 左侧图标
    private int leftPadding;   // 左侧内边距
    private int rightPadding;   // 右侧内边距
    private int drawablePadding;   // 图标与文字间的距离
    private String text; // 文字
    private int textColor;
    private float textSize;
    private Drawable rightArrow;   // 右侧箭头
    /**
     * Read from attributes in pixels (default 7dp), but it reaches the dot only when
     * setRedDotRadius is called.
     */
    private int redDotRadius;
    private boolean showDivider;
    /**
     * Divider height in pixels; values of 2 or less also make updateDividerLayout indent the
     * divider.
     */
    private int dividerHeight;
    private int dividerColor;

    private ImageView leftIcon;   // 左侧图标
    private TextView textView;
    private ImageView rightArrowView;   // 右侧箭头
    private View redDotView;   // 红点
    private TextView msgView; //显示消息数量
    private LinearLayout contentLayout;
    private View dividerView;   // 分隔线

    public CustomListItem(Context context) {
        this(context, null);
    }

    public CustomListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_me_list, this);

        leftIcon = (ImageView) findViewById(R.id.iv_icon);
        rightArrowView = (ImageView) findViewById(R.id.iv_arrow);
        textView = (TextView) findViewById(R.id.tv_text);
        msgView = (TextView) findViewById(R.id.msgView);
        contentLayout = (LinearLayout) findViewById(R.id.linear_layout);
        dividerView = findViewById(R.id.view_divider);
        redDotView = findViewById(R.id.red_dot);

        // 设置属性
        if (leftDrawable != null)
            setLeftDrawable(leftDrawable);
        if (rightArrow != null)
            setRightArrow(rightArrow);
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
        textView.setTextColor(textColor);
        // Sets the size on the text paint directly in pixels, so no sp scaling is applied.
        textView.getPaint().setTextSize(textSize);
        contentLayout.setPadding(leftPadding, 0, rightPadding, 0);
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
        // Must run after the padding and drawable fields are set, because the divider's margin is
        // computed from them.
        updateDividerLayout();
        dividerView.setBackgroundColor(dividerColor);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Paddings default to 15dp converted to pixels for the current screen density.
        int defaultPadding = dpToPx(15);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomListItem, defStyleAttr, 0);
        leftDrawable = ta.getDrawable(R.styleable.CustomListItem_cli_leftDrawable);
        rightArrow = ta.getDrawable(R.styleable.CustomListItem_cli_rightArrow);
        leftPadding = (int)ta.getDimension(R.styleable.CustomListItem_cli_leftPadding, defaultPadding);
        rightPadding = (int)ta.getDimension(R.styleable.CustomListItem_cli_rightPadding, defaultPadding);
        drawablePadding = (int)ta.getDimension(R.styleable.CustomListItem_cli_drawablePadding, defaultPadding);
        text = ta.getString(R.styleable.CustomListItem_cli_text);
        textColor = ta.getColor(R.styleable.CustomListItem_cli_textColor, ContextCompat.getColor(context, R.color.color333333));
        dividerColor = ta.getColor(R.styleable.CustomListItem_cli_dividerColor, ContextCompat.getColor(context, R.color.colorf6f7f9));
        // The fallback 34 is a raw pixel size, not dp or sp.
        textSize = ta.getDimension(R.styleable.CustomListItem_cli_textSize, 34);
        redDotRadius = (int) ta.getDimension(R.styleable.CustomListItem_cli_redDotRadius, dpToPx(7));
        showDivider = ta.getBoolean(R.styleable.CustomListItem_cli_showDivider, false);
        // Default divider height is half a dp; at density 2.0 that is 0.5*2+0.5 = 1.5, truncated
        // to 1 pixel.
        dividerHeight = (int)ta.getDimension(R.styleable.CustomListItem_cli_dividerHeight, dpToPx(0.5f));
        ta.recycle();
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 15dp at
        // density 3.0 gives 45.5, cast to 45; at density 1.5 it gives 22.5+0.5 = 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Same rounding as dpToPx but with scaledDensity, which includes the user's font scale.
     */
    public int spToPx(float sp) {
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    public void setLeftDrawable(@Nullable Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        leftIcon.setImageDrawable(leftDrawable);
        // Replaces the icon's layout params so its right margin equals drawablePadding, the gap
        // before the text.
        leftIcon.setLayoutParams(createMarginParams(drawablePadding));
    }

    public void setRightArrow(@Nullable Drawable rightArrow) {
        this.rightArrow = rightArrow;
        rightArrowView.setImageDrawable(rightArrow);
    }

    @NonNull
    private LayoutParams createMarginParams(int rightMargin) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = rightMargin;
        return params;
    }

    public void setText(@Nullable String text) {
        this.text = text;
        textView.setText(text);
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        contentLayout.setPadding(leftPadding, 0, rightPadding, 0);
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        contentLayout.setPadding(leftPadding, 0, rightPadding, 0);
    }

    public void setDrawablePadding(int drawablePadding) {
        this.drawablePadding = drawablePadding;
        // Only touches the icon when one is set; the divider margin is not recomputed here.
        if (leftDrawable != null)
            leftIcon.setLayoutParams(createMarginParams(drawablePadding));
        if (rightArrow != null) {
        }
    }

    public void setCustomTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }

    public void setCustomTextSize(float textSize) {
        this.textSize = textSize;
        textView.getPaint().setTextSize(textSize);
    }

    public void setRedDotRadius(int redDotRadius) {
        this.redDotRadius = redDotRadius;
        // The radius value is used directly as both the width and the height of the dot, in
        // pixels.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.width = redDotRadius;
        params.height = redDotRadius;
        redDotView.setLayoutParams(params);
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
        updateDividerLayout();
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        updateDividerLayout();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        dividerView.setBackgroundColor(dividerColor);
    }

    private void updateDividerLayout() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
        // Thin dividers (2 pixels or less) start under the text: leftPadding 45, icon width 60 and
        // drawablePadding 45 give a margin of 150; thicker dividers run the full width with no
        // margin.
        if (dividerHeight <= 2) {
            if (leftDrawable != null) {
                // getWidth returns the icon's laid-out width, which is 0 until the icon has been
                // through layout.
                params.leftMargin = leftPadding + leftIcon.getWidth() + drawablePadding;
            } else {
                params.leftMargin = leftPadding;
            }
        }
        dividerView.setLayoutParams(params);
    }

    public void setRedDotVisible(boolean visible) {
        redDotView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean hasBadge() {
        // True when either the red dot or the message count is showing.
        return redDotView.getVisibility() == VISIBLE || msgView.getVisibility() == VISIBLE;
    }

    //设置消息显示数量
    public void setMessageCount(boolean isVisible, int msgCount){
        // The count is written even when hidden, so it is current if the view is shown later;
        // (true, 3) shows the text 3.
        msgView.setVisibility(isVisible ? VISIBLE : GONE);
        msgView.setText("" + msgCount);
    }

}
