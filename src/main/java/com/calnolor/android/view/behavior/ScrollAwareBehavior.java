/*
 * A CoordinatorLayout behavior that lays its child along the parent's bottom edge and shifts it
 * down or up by the distance vertical nested scrolls consume. The child's translationY stays
 * between zero and its own measured height, so at most it moves fully below its laid-out position.
 * Scrolls that are not purely vertical are refused.
 */
package com.calnolor.android.view.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollAwareBehavior extends CoordinatorLayout.Behavior {

    private static final String TAG = "ScrollAwareBehavior";

    public ScrollAwareBehavior() {
        super();
    }

    public ScrollAwareBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child,
                                       View directTargetChild,
                                       View target, int nestedScrollAxes) {
        // Exact equality, so a scroll reporting both axes is refused.
        return (nestedScrollAxes == View.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               View child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed) {
        int childHeight = child.getMeasuredHeight();
        int currentY = (int) child.getTranslationY();
        // Example with child height 56 and translation 40: dyConsumed 30 gives 70, capped to 56;
        // dyConsumed -50 gives -10, raised to 0.
        int shouldPosY = Math.max(0, (int) (child.getTranslationY() + dyConsumed));

        int targetY = Math.min(shouldPosY, childHeight);
        if (targetY != currentY) {
            child.setTranslationY(targetY);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // The child takes the parent's full width and its own measured height, flush with the
        // bottom; margins are not applied.
        child.layout(0,
                parent.getMeasuredHeight() - child.getMeasuredHeight(),
                parent.getMeasuredWidth(),
                parent.getMeasuredHeight()
        );
        // Returning true stops CoordinatorLayout from laying the child out itself.
        return true;
    }
}
