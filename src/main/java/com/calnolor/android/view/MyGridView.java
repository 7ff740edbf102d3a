/*
 * A GridView that measures to the full height of all its cells rather than scrolling, by lifting
 * the height limit with a very large AT_MOST spec.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重写onMeasure方法，设置MeasureSpec.AT_MOST模式
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The width constraint is kept as given. Only the height limit is lifted to the largest
        // size a MeasureSpec can carry.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
