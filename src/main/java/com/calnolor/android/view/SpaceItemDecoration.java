/*
 * Gives each RecyclerView item a gap below it of a fixed pixel size, with no inset on the other
 * three sides.
 */
package com.calnolor.android.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;//间隔距离

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // The position is not checked, so the last item also gets the bottom gap.
        outRect.set(0, 0, 0, space);
    }
}
