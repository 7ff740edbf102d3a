/*
 * A pull-to-refresh container built on MaterialRefreshLayout that keeps horizontal swipes away
 * from its own refresh gesture and acts as a nested-scrolling child. Every constructor runs
 * initView, which creates the NestedScrollingChildHelper that all nested-scrolling methods forward
 * to and reads the scaled touch slop used by onInterceptTouchEvent. Interception follows each
 * gesture from ACTION_DOWN through the downX, downY and isDragging fields, and hands vertical or
 * short moves to the base class. setRefresh(false) ends both the refresh and the load-more in one
 * call.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.view.loadable.RefreshLoadListener;

/**<p>
 * 实现了NestedScrollingChild接口，内部通过NestedScrollingChildHelper处理嵌套滑动，
 * 并重写了触摸事件的拦截逻辑
 * </p>
 */
public class RefreshLayout extends MaterialRefreshLayout implements NestedScrollingChild, RefreshLoadListener {

    private static final String TAG = "RefreshLayout";
    /**
     * Created in initView, so it is non-null before any nested-scrolling method can run; each of
     * those methods only delegates to it.
     */
    private NestedScrollingChildHelper nestedScrollingHelper;


    public RefreshLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        nestedScrollingHelper = new NestedScrollingChildHelper(this);

        setIsOverLay(false);
        //初始化touchSlop
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }

    /**
     * Set once a gesture has moved sideways past the slop, after which every later MOVE of that
     * gesture skips interception; DOWN, UP and CANCEL reset it.
     */
    private boolean isDragging;
    /**
     * 水平方向的滑动不拦截，使子view可以接收到move事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A disabled layout never intercepts, so all touches reach the children.
        if(!isEnabled()) {
            return false;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if(!isDragging) {
                    float y = e.getY();
                    // Example with touchSlop 8: moving 20 px sideways and 5 px down passes the
                    // slop and dominates, so the gesture is left to the child; 6 px sideways stays
                    // under the slop and falls through to the base class.
                    float dx = Math.abs(e.getX() - downX);
                    float dy = Math.abs(y - downY);
                    //水平滑动超过touchSlop时，不再拦截本次手势
                    if (dx > touchSlop && dx > dy) {
                        isDragging = true;
                        return false;
                    }
                } else {
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            default:
                break;
        }

        // DOWN, UP, CANCEL, non-horizontal MOVEs and any other action reach the base class, so it
        // still sees the start of every gesture it may later claim.
        return super.onInterceptTouchEvent(e);
    }

    private float downX;
    private float downY;
    private int touchSlop;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!isEnabled()) {
            // Returning false while disabled leaves the event unconsumed, so it goes back to the
            // parent instead of driving the refresh.
            return false;
        }

        return super.onTouchEvent(ev);
    }


    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void setRefresh(boolean isRefreshing) {
        // Only false is handled: it ends the refresh and the load-more. True only logs an error.
        if(!isRefreshing) {
            finishRefresh();
            finishLoadMore();
        } else {
            Log.e(TAG, "isRefreshing 尚未实现");
        }
    }

    @Override
    public void setLoad(boolean isRefreshing) {
    }
}
