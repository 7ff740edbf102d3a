/*
 * An AppBarLayout behavior that lets a fling in a RecyclerView carry on into the app bar once the
 * list reaches its start. onNestedFling attaches one FlingScrollListener per list, stores the
 * latest vertical velocity in it and reports the fling as consumed while the list is away from its
 * start. The listener follows the list's distance from its start; once that reaches zero or less
 * outside a user drag, it calls onNestedFling again with the stored velocity. The listener reaches
 * the coordinator, app bar and behavior only through weak references.
 */
package com.calnolor.android.view.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FlingBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "FlingBehavior";
    /**
     * Keyed by list; entries are added on a list's first fling and never removed.
     */
    private Map<RecyclerView, FlingScrollListener> scrollListeners = new HashMap<>();

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingBehavior() {
        super();
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
                                 AppBarLayout child,
                                 View target,
                                 float velocityX,
                                 float velocityY,
                                 boolean consumed) {
        // Logs every fling with both velocities and the incoming consumed flag.
        Log.d(TAG, "onNestedFling: " + velocityX + ", " + velocityY + ", " + consumed);
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            if (scrollListeners.get(recyclerView) == null) {
                FlingScrollListener scrollListener =
                        new FlingScrollListener(coordinatorLayout, child, this);
                // Starting from the list's current offset lets later dy values add up to its
                // distance from the start.
                scrollListener.scrolledDistance = recyclerView.computeVerticalScrollOffset();
                scrollListeners.put(recyclerView, scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }
            scrollListeners.get(recyclerView).setVelocity(velocityY);
            // Overrides the caller's flag: true while the list is scrolled away from its start.
            consumed = scrollListeners.get(recyclerView).getScrolledDistance() > 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    static class FlingScrollListener extends RecyclerView.OnScrollListener {
        private WeakReference<CoordinatorLayout> coordinatorRef;
        private WeakReference<AppBarLayout> appBarRef;
        /**
         * Weak, so the listener, which the list holds, keeps none of these alive; if any has been
         * cleared, no fling is replayed.
         */
        private WeakReference<CoordinatorLayout.Behavior> behaviorRef;
        private float velocity;
        /**
         * Package-private so behaviors in this package can seed it when they register the
         * listener.
         */
        int scrolledDistance;
        private boolean isDragging;

        public FlingScrollListener(CoordinatorLayout coordinator,
                                   AppBarLayout appBar,
                                   CoordinatorLayout.Behavior behavior) {
            this.coordinatorRef = new WeakReference<>(coordinator);
            this.appBarRef = new WeakReference<>(appBar);
            this.behaviorRef = new WeakReference<>(behavior);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any state other than dragging, such as settling after a fling, clears the flag so
            // replays can happen.
            isDragging = (newState == RecyclerView.SCROLL_STATE_DRAGGING);
        }

        public void setVelocity(float velocity) {
            this.velocity = velocity;
        }

        /**
         * This is the list's scroll offset when the listener was added plus every dy since, so
         * it tracks the distance from the list's start.
         */
        public int getScrolledDistance() {
            return scrolledDistance;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrolledDistance += dy;
            // Example: seeded at 300, dy of -120 then -180 brings it to 0 while settling, so the
            // last velocity is replayed; every later callback still at or below zero replays
            // again.
            if (scrolledDistance <= 0 && !isDragging) {
                if (appBarRef.get() != null && coordinatorRef.get() != null && behaviorRef.get() != null) {
                    // Passes velocityX 0, consumed false, and the list as target, as if the list
                    // had just flung.
                    behaviorRef.get().onNestedFling(coordinatorRef.get(), appBarRef.get(), recyclerView,
                            0.0f, velocity, false);
                }
            }
        }
    }
}
