/*
 * Gives grid items equal gaps of spacing pixels between columns and between rows, with no gap on
 * the outer edges.
 */
package com.calnolor.android.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item修饰器，使的GridLayout里面的元素有固定的间距。
 * <p>
 * 用法： {@code recyclerView.addItemDecoration(new GridSpacingDecoration(2, 2))}
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public GridSpacingDecoration(int spanCount,
                                 int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // Assumes each item fills one column, in adapter order.
        int column = position % spanCount;

        // Example with spanCount 3 and spacing 9: columns get left/right 0/6, 3/3 and 6/0, so each
        // inner gap totals 9 and every item gives up 6.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // The first row gets no top gap.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
