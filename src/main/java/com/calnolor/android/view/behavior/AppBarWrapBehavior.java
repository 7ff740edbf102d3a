/*
 * An AppBarLayout behavior bound to one wrapped view that limits how far the app bar's offset can
 * move the wrapped view, and that also replays flings the way FlingBehavior does. Flings from a
 * RecyclerView give each list its own FlingBehavior.FlingScrollListener, which can send the fling
 * back through this behavior once the list reaches its start. setTopAndBottomOffset measures every
 * new offset against the parent's bottom before the base class applies it.
 */
package com.calnolor.android.view.behavior;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class AppBarWrapBehavior extends AppBarLayout.Behavior {
    /**
     * Found from the wrapped view on the first offset change, when the view is already attached,
     * and then cached.
     */
    private ViewGroup parentView;
    private View wrappedView;
    private Map<RecyclerView, FlingBehavior.FlingScrollListener> scrollListeners =
            new HashMap<>();

    public AppBarWrapBehavior(@NonNull View view) {
        this.wrappedView = view;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
                                 AppBarLayout child,
                                 View target,
                                 float velocityX,
                                 float velocityY,
                                 boolean consumed) {
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // One listener per list, created on its first fling and kept in the map for this
            // behavior's lifetime.
            if (scrollListeners.get(recyclerView) == null) {
                FlingBehavior.FlingScrollListener scrollListener =
                        new FlingBehavior.FlingScrollListener(coordinatorLayout, child, this);
                // Seeding with the current offset makes scrolledDistance count from the list's
                // start.
                scrollListener.scrolledDistance = recyclerView.computeVerticalScrollOffset();
                scrollListeners.put(recyclerView, scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }
            scrollListeners.get(recyclerView).setVelocity(velocityY);
            // The caller's consumed flag is replaced: true while the list is scrolled away from
            // its start.
            consumed = scrollListeners.get(recyclerView).getScrolledDistance() > 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        if (parentView == null) {
            parentView = (ViewGroup) wrappedView.getParent();
        }

        int parentBottom = parentView.getBottom();
        int wrappedBottom = wrappedView.getBottom();
        int wrappedTop = wrappedBottom - getTopAndBottomOffset();

        // Example: parentBottom 1000, wrappedBottom 1200 and a current offset of -100 give
        // wrappedTop 1300; an offset of -400 would reach 900, so it becomes -300. If wrappedBottom
        // were already at or above 1000, the change would be refused.
        if (wrappedTop + offset < parentBottom) {
            if (wrappedBottom > parentBottom) {
                offset = parentBottom - wrappedTop;
            } else {
                return false;
            }
        }

        return super.setTopAndBottomOffset(offset);
    }
}
