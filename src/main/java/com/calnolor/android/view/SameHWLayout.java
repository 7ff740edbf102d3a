/*
 * A RelativeLayout that lays itself and its children out as a square whose side is the width it is
 * given.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SameHWLayout extends RelativeLayout {

    public SameHWLayout(Context context) {
        super(context);
    }

    public SameHWLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SameHWLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Both specs become EXACTLY the measured width, so with a width of 300 and a height limit
        // of 800 the children are measured in 300 by 300 and the base class records that square
        // size.
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        //高度和宽度一样
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
