/*
 * Runs the normal grid layout first. Then, for vertical layouts with centering on, it walks the
 * attached children in index order and groups consecutive ones that share a decorated top into a
 * row. Each row is shifted right so it sits centered in the padded width.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * A GridLayoutManager that can center each row of its children horizontally (SubscribeActivity's
 * tag grid). With center off it lays out as a plain GridLayoutManager.
 */
public class CenterGridLayoutManager extends GridLayoutManager {

    private boolean isCenter = true;

    public CenterGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setIsCenter(boolean isCenter) {
        this.isCenter = isCenter;
        // Re-runs layout so the new flag applies to the children already on screen.
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Horizontal grids, or centering switched off, keep the positions the grid layout gave
        // them.
        if (!isCenter || getOrientation() != VERTICAL) {
            return;
        }
        // Children of one row share their top; each row is shifted by half of its free width.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int start = 0;
        while (start < getChildCount()) {
            int top = getDecoratedTop(getChildAt(start));
            int end = start;
            int right = getDecoratedRight(getChildAt(start));
            // A row ends at the first child whose top differs, so the children of one row must be
            // adjacent in child order.
            while (end + 1 < getChildCount() && getDecoratedTop(getChildAt(end + 1)) == top) {
                end++;
                right = Math.max(right, getDecoratedRight(getChildAt(end)));
            }
            int used = right - getDecoratedLeft(getChildAt(start));
            // Example: available 1000 and a row from 100 to 700 with no padding gives used 600 and
            // offset (1000 - 600) / 2 - 100 = 100, so the row ends up at 200..800.
            int offset = (available - used) / 2 - (getDecoratedLeft(getChildAt(start)) - getPaddingLeft());
            // Only a positive offset moves children; a full row, with offset 0 or less, stays
            // where the grid put it.
            for (int i = start; i <= end && offset > 0; i++) {
                getChildAt(i).offsetLeftAndRight(offset);
            }
            start = end + 1;
        }
    }
}
