/*
 * ViewPager that, when its layout height is not a fixed positive value, grows to its tallest
 * visible child and then measures every child to that same height. The tallest height is written
 * into the layout params and flagged by heightFromMeasure. The next requestLayout turns it back
 * into WRAP_CONTENT so measuring can change it again. originalHeight, taken from the last layout,
 * is the floor: the pager only grows past it.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class WrapContentViewPager extends ViewPager {
    private static final String TAG = "WrapViewPager";
    /**
     * Height from the last onLayout; used as the measured height when the content is not taller.
     */
    private int originalHeight;
    /**
     * True while layoutParams.height holds a value set by onMeasure rather than by the layout
     * file.
     */
    private boolean heightFromMeasure;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        int height = heightMeasureSpec;
        boolean fixedHeight = false;
        // Only a positive height counts as fixed. WRAP_CONTENT and MATCH_PARENT are negative
        // constants, so they take the AT_MOST branch and children are measured against the
        // available size.
        if (layoutParams.height > 0) {
            fixedHeight = true;

            // 发现布局上设置了固定高度，还是需要计算子view的高度
            height = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(height), MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(height), MeasureSpec.AT_MOST);
        }

        int childCount = getChildCount();
        int largestHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                childView.measure(widthMeasureSpec, height);
                if (largestHeight < childView.getMeasuredHeight()) {
                    largestHeight = childView.getMeasuredHeight();
                }
            }
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);

        // When no content is taller than originalHeight, a non-fixed pager keeps its last laid-out
        // height, which is 0 before the first layout.
        height = fixedHeight ? MeasureSpec.getSize(heightMeasureSpec) : originalHeight;
        Log.v(TAG, "original size is " + originalHeight + ", and largestHeight is " + largestHeight);
        if (!fixedHeight && largestHeight > 0) {
            if (largestHeight > originalHeight) {
                if (layoutParams.height == largestHeight) {
                    // 内容高度没有变，其实不用修改
                    return;
                }
                // 有内容时，高度设置为最大的子view高度
                height = largestHeight;
                // With a last layout of 200 px and a tallest child of 350 px, the params become
                // 350 and the pager measures 350. After that layout originalHeight is 350, so a
                // later 150 px child does not shrink it.
                layoutParams.height = largestHeight;
                heightFromMeasure = true;
                setLayoutParams(layoutParams);
            }
        }

        setMeasuredDimension(width, height);
        // The second pass forces every visible child to exactly the pager's final height, so all
        // pages match.
        int specHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // PagerView里面的内容高度设置固定成最大
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                childView.measure(widthMeasureSpec, specHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recorded here for the next onMeasure, which uses it as the minimum height.
        originalHeight = b - t;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && heightFromMeasure) {
            // A layout request resets a height stored during measure to WRAP_CONTENT, so the next
            // measure is not treated as fixed. setLayoutParams also calls requestLayout, which
            // resets the value stored during measure.
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            heightFromMeasure = false;
        }
    }
}
