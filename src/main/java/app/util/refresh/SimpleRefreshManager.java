/*
 * Moves a pull-to-refresh content view along one axis, chosen by getOrientation(), by half of each
 * reported drag, then snaps it open or shut. onPull sends each step through moveOffset, which
 * keeps the view on the header side of zero and stops outward motion past 200. onRelease applies
 * one last step, and finishRefresh then picks animateOpen or animateClose by whether more than
 * half the header is showing. setRefreshing runs the same two animations from outside code. Drags
 * and animations both place the view only through moveViews, with an absolute translation.
 */
package app.util.refresh;

import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class SimpleRefreshManager extends RefreshLayout.RefreshManager {
    private static final String TAG = "SimpleRefreshManager";
    @Override
    public boolean onRelease(float touchX, float touchY) {
        super.onRelease(touchX, touchY);

        float offset = (touchX - touchY) * 0.5f;
        finishRefresh(offset);
        return true;
    }

    @Override
    public boolean onPull(float touchX, float touchY) {
        float offset = (touchX - touchY) * 0.5f;
        return moveOffset(offset);
    }

    @Override
    public void setCallback(@Nullable RefreshCallback callback) {
        super.setCallback(callback);
        if (callback instanceof RefreshTrigger){
            ((RefreshTrigger)callback).indicator = this;
        }
    }

    /**
     * Called only from onRelease. The open or close decision reads the translation after that
     * final move.
     */
    private void finishRefresh(float offset) {
        Log.d(TAG, "finishRefresh");
        // Applies this final move when accepted, then snaps open or closed from wherever the view
        // is.
        moveOffset(offset);
        {

            View moveView = getContentView();
            View headerView = getHeaderView();

            float moveDistanceX = ViewCompat.getTranslationX(moveView);
            float moveDistanceY = ViewCompat.getTranslationY(moveView);

            if (headerView != null) {
                boolean hasOpen = false;
                // DIRECTION_LEFT and DIRECTION_TOP open toward positive translation, and
                // DIRECTION_RIGHT and DIRECTION_BOTTOM toward negative. Passing half the header
                // size counts as open. Example: with a 120 px wide header under DIRECTION_LEFT, it
                // opens once translation X exceeds 60.
                switch (getOrientation()) {
                    case RefreshLayout.DIRECTION_LEFT:
                        hasOpen = moveDistanceX > headerView.getMeasuredWidth() / 2;
                        break;
                    case RefreshLayout.DIRECTION_TOP:
                        hasOpen = moveDistanceY > headerView.getMeasuredHeight() / 2;
                        break;
                    case RefreshLayout.DIRECTION_RIGHT:
                        hasOpen = moveDistanceX < -headerView.getMeasuredWidth() / 2;
                        break;
                    case RefreshLayout.DIRECTION_BOTTOM:
                        hasOpen = moveDistanceY < -headerView.getMeasuredHeight() / 2;
                        break;
                }

                // If the orientation matches none of the four directions, hasOpen stays false and
                // the view closes.
                if (hasOpen) {
                    animateOpen();
                } else {
                    animateClose();
                }
            } else {
                animateClose();
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            animateClose();
        } else {
            animateOpen();
        }
    }


    @Override
    public boolean canScrollHorizontally2(int direction) {
        if (isHorizontal()) {
            switch (getOrientation()) {
                case RefreshLayout.DIRECTION_RIGHT:
                    float moveDistanceX = ViewCompat.getTranslationX(getContentView());
                    if (direction < 0) {
                        return moveDistanceX < 0;
                    } else {
                        return moveDistanceX >= -28*7;
                    }
            }
        }
        return false;
    }

    @Override
    public boolean canScrollVertically2(int direction) {
        if (!isHorizontal()) {
            switch (getOrientation()) {
            }
        }
        return false;
    }

    /**
     * Reads the current translation on the active axis and adds offset. The result is passed to
     * moveViews as an absolute position, not a delta.
     */
    private boolean moveOffset(float offset) {
        float translation;
        if (isHorizontal()) {
            translation = ViewCompat.getTranslationX(getContentView());
        } else {
            translation = ViewCompat.getTranslationY(getContentView());
        }
        float currentPos = translation + offset;
        switch (getOrientation()) {
            case RefreshLayout.DIRECTION_LEFT:
            case RefreshLayout.DIRECTION_TOP:
                // Reaching or crossing zero would carry the content past its rest position to the
                // wrong side. The step is refused and moveViews is not called.
                if (currentPos <= 0) {
                    return false;
                }
                break;
            case RefreshLayout.DIRECTION_RIGHT:
            case RefreshLayout.DIRECTION_BOTTOM:
                if (currentPos >= 0) {
                    return false;
                }
                break;
        }
        // 超过 200 且继续往外拉时，不再移动
        boolean allowShowHeader = true;
        // Example: translation 190 plus offset 20 gives 210, which is past 200 and further out
        // than 190, so the step is refused. From 210 an offset of -15 gives 195, which is allowed.
        if (Math.abs(currentPos) > 200
                && Math.abs(currentPos) > Math.abs(translation)) {
            allowShowHeader = false;
            Log.d(TAG, "showHeaderView, 并且高度够了");
        }

        if (allowShowHeader) {
            moveViews(currentPos);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ends at the full header width or height, signed like the open direction, so the header is
     * fully shown.
     */
    public void animateOpen() {
        float start;
        if (isHorizontal()) {
            start = ViewCompat.getTranslationX(getContentView());
        } else {
            start = ViewCompat.getTranslationY(getContentView());
        }

        float end = 0;

        // Without a header view, end also stays at 0.
        View header = getHeaderView();
        switch (header == null ? 0 : getOrientation()) {
            case RefreshLayout.DIRECTION_LEFT:
                end = header.getMeasuredWidth();
                break;
            case RefreshLayout.DIRECTION_TOP:
                end = header.getMeasuredHeight();
                break;
            case RefreshLayout.DIRECTION_RIGHT:
                end = -header.getMeasuredWidth();
                break;
            case RefreshLayout.DIRECTION_BOTTOM:
                end = -header.getMeasuredHeight();
                break;
        }

        // A 100 ms decelerating animation hands each frame's value to moveViews, the same way
        // moveOffset applies a drag.
        final ValueAnimator oa = ValueAnimator.ofFloat(start, end).setDuration(100);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (float) animation.getAnimatedValue();
                moveViews(offset);
            }
        });
        oa.start();
    }

    /**
     * Runs the same 100 ms decelerating animation as animateOpen, but always ends at zero. Each
     * call creates and starts its own animator.
     */
    public void animateClose() {
        float start;
        float end = 0;

        View contentView = getContentView();
        if (isHorizontal()) {
            start = ViewCompat.getTranslationX(contentView);
        } else {
            start = ViewCompat.getTranslationY(contentView);
        }
        final ValueAnimator oa = ValueAnimator.ofFloat(start, end).setDuration(100);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (float) animation.getAnimatedValue();
                moveViews(offset);
            }
        });
        oa.start();
    }

}
