/*
 * A TextView badge whose rounded, optionally stroked background is rebuilt on every layout from
 * values read once from styled attributes. The constructors read the colours, corner radius,
 * stroke width and two shape flags. onMeasure can force equal width and height. onLayout can
 * derive the corner radius from the height before calling updateBackground. setBadgeCount hands
 * visibility, text and sizing to BadgeUtils.
 */
package com.calnolor.android.view.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;

public class BadgeView extends TextView {
    private Context context;

    /**
     * A single drawable reused by every updateBackground call; its colour, stroke and radius are
     * overwritten in place.
     */
    private GradientDrawable background = new GradientDrawable();

    private int badgeColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;

    /**
     * When true, onLayout replaces the attribute corner radius with one derived from the current
     * height.
     */
    private boolean circle;
    /**
     * When true, onMeasure makes width and height both equal to the larger of the two.
     */
    private boolean square;

    public BadgeView(final Context context) {
        this(context, null);
    }

    public BadgeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // Missing values default to transparent, 0 px and false.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.MsgView);

        badgeColor = array.getColor(R.styleable.MsgView_mv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = array.getDimensionPixelSize(R.styleable.MsgView_mv_cornerRadius, 0);
        strokeWidth = array.getDimensionPixelSize(R.styleable.MsgView_mv_strokeWidth, 0);
        strokeColor = array.getColor(R.styleable.MsgView_mv_strokeColor, Color.TRANSPARENT);
        circle = array.getBoolean(R.styleable.MsgView_mv_isRadiusHalfHeight, false);
        square = array.getBoolean(R.styleable.MsgView_mv_isWidthHeightEqual, false);

        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs a finished earlier layout, since both sizes are 0 before it; a 30 x 18 badge then
        // measures exactly 30 x 30.
        if (square && (getWidth() > 0) && (getHeight() > 0)) {
            int max = Math.max(getWidth(), getHeight());
            int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setBadgeCount(int count) {
        BadgeUtils.applyCount(this, count);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (circle) {
            // Integer division drops an odd pixel before the dp2px conversion; a height of 37
            // passes 18.
            cornerRadius = DensityUtils.dp2px(context, (float) (getHeight() / 2));
        }

        updateBackground();
    }

    public void updateBackground() {
        background.setColor(badgeColor);
        background.setStroke(strokeWidth, strokeColor);
        background.setCornerRadius(cornerRadius);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The single entry matches whenever the view is not pressed.
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, background);

        // setBackground needs API 16; at 16 and below the older setBackgroundDrawable is used.
        if (Build.VERSION.SDK_INT > 16) {
            setBackground(stateListDrawable);
        } else {
            setBackgroundDrawable(stateListDrawable);
        }
    }

}
