/*
 * A SwipeMenuRecyclerView that measures to its full content height instead of the height its
 * parent allows.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SwipeMenuRecyclerViewLongest extends SwipeMenuRecyclerView {

    public SwipeMenuRecyclerViewLongest(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerViewLongest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerViewLongest(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 高度不受限制，让列表完全展开
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting right by two keeps the size within the 30 bits a MeasureSpec holds beside its
        // mode, giving 536870911 as the AT_MOST limit.
        int expandedHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandedHeightSpec);
    }
}
