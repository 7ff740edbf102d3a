/*
 * Lays out one content child over the padded area and an optional header just outside one edge,
 * chosen by orientation, and lets a pull away from that edge move both. onInterceptTouchEvent
 * takes over a gesture once the content cannot scroll toward the header and the finger has passed
 * the touch slop that way; onTouchEvent then hands each move to the RefreshManager's onPull and
 * the lift to onRelease, with current and previous positions on the pull axis. The manager moves
 * the views by translation and reads the layout's fields back.
 */
package app.util.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 支持水平或垂直方向下拉刷新、右滑刷新、上拉加载更多
 */
public class RefreshLayout extends ViewGroup implements NestedScrollingChild, NestedScrollingParent {

    /**
     * 从左向右拉动时显示的Header所在方向
     */
    public static final int DIRECTION_LEFT = 1;
    /**
     * 从上向下拉动时显示的Header所在方向
     */
    public static final int DIRECTION_TOP = 1 << 1;
    /**
     * 从右向左拉动时显示的Header所在方向
     */
    public static final int DIRECTION_RIGHT = 1 << 2;
    /**
     * 从下向上拉动时显示的Header所在方向
     */
    public static final int DIRECTION_BOTTOM = 1 << 3;
    private static final String TAG = "RefreshLayout";
    private static final int INVALID_POINTER = -1;
    private final int[] nestedOffsets = new int[2];
    /**
     * Receives the window offset when onNestedScroll relays scroll distances to ancestors.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Pointer whose coordinate is tracked; set on down and reset to INVALID_POINTER on up or
     * cancel.
     */
    private int activePointerId = INVALID_POINTER;
    /**
     * Pixels the finger must travel toward the pull direction before a drag starts, scaled for
     * density by ViewConfiguration.
     */
    private int touchSlop;
    private int pendingFlags;
    /**
     * Axis coordinate at the down seen by onInterceptTouchEvent; checkDragStart measures travel
     * from it, and onTouchEvent does not reset it.
     */
    private float touchStartPos;
    /**
     * Previous axis coordinate, handed to the manager with the current one so it can work out each
     * step.
     */
    private float lastTouchPos;
    private float startOffset = -1f;
    private float lastTouchOffset;
    private View headerView;
    /**
     * First child that is not the header, found by ensureContentView on a measure or layout and
     * kept from then on.
     */
    private View contentView;
    @SuppressWarnings("FieldCanBeLocal")
    private OnTouchListener touchListener;
    /**
     * Set once travel passes the slop in the pull direction and kept until the next down, up or
     * cancel, even if the finger comes back.
     */
    private boolean dragging;
    /**
     * A single DIRECTION_ value; every check compares with ==, so combined bits match no case.
     */
    private int orientation = DIRECTION_LEFT;
    private RefreshManager refreshManager;
    private final NestedScrollingChildHelper childHelper;
    private final NestedScrollingParentHelper parentHelper;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        setWillNotDraw(false);

        ViewCompat.setChildrenDrawingOrderEnabled(this, true);

        childHelper = new NestedScrollingChildHelper(this);
        parentHelper = new NestedScrollingParentHelper(this);
        // Enables this layout as a nested scrolling child so its startNestedScroll calls can reach
        // an accepting ancestor.
        setNestedScrollingEnabled(true);

    }

    /**
     * Only stores the value; the header moves to the new edge at the next layout pass, since no
     * layout is requested here.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Attaching gives the manager its back-reference; passing null makes onTouchEvent fall back to
     * the default ViewGroup handling.
     */
    public void setRefreshManager(@Nullable RefreshManager refreshManager) {
        this.refreshManager = refreshManager;
        if (this.refreshManager != null) {
            this.refreshManager.attach(this);
        }
    }

    /**
     * Replaces the header child; the content view is not looked up again.
     */
    public void setHeaderView(@Nullable View newHeaderView) {
        if (headerView != null) {
            removeView(headerView);
        }

        headerView = newHeaderView;
        if (headerView != null) {
            addView(headerView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event reaching this layout, including ones a child later
        // consumes; its return value is ignored, so it cannot stop dispatch.
        if (touchListener != null) {
            touchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshManager == null) {
            super.onInterceptTouchEvent(ev);
        }
        //如果正在刷新或已经下拉了一定距离，则拦截事件，以防内容跟着滚动
        final int action = MotionEventCompat.getActionMasked(ev);
        // contentView is read here without a null check, so a measure or layout pass must have
        // found it before touches arrive.
        float translationX = ViewCompat.getTranslationX(contentView);
        float translationY = ViewCompat.getTranslationY(contentView);
        if (translationX != 0 || translationY != 0) {
            return isEnabled();
        }
        // canChildScroll is true while the content can still scroll toward the header's edge, for
        // example a list not yet at its top with DIRECTION_TOP; the gesture then stays with the
        // content.
        if (!isEnabled() || canChildScroll()) {
            // Fail fast if we're not in a state where a swipe is possible
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                dragging = false;

                final int downIndex = ev.findPointerIndex(activePointerId);
                if (downIndex < 0) {
                    return false;
                }
                // Start position along the pull axis: x for left or right headers, y for top or
                // bottom.
                touchStartPos = isHorizontal() ? ev.getX(downIndex) : ev.getY(downIndex);
                lastTouchPos = touchStartPos;

                startNestedScroll(isHorizontal() ? ViewCompat.SCROLL_AXIS_HORIZONTAL : ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_MOVE:
                if (activePointerId == INVALID_POINTER) {
                    Log.e(TAG, "Got ACTION_MOVE event but don't have an active id");
                    return false;
                }

                final int moveIndex = ev.findPointerIndex(activePointerId);
                if (moveIndex < 0) {
                    return false;
                }
                final float slideStartPos = isHorizontal() ? ev.getX(moveIndex) : ev.getY(moveIndex);
                // Only updates dragging; the value returned below decides whether this layout
                // steals the rest of the gesture.
                checkDragStart(slideStartPos);
                break;

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                dragging = false;
                activePointerId = INVALID_POINTER;
                break;
        }
        Log.d(TAG, "onIntercept: " + dragging);
        // Returning true sends a cancel to the child and routes the following events to
        // onTouchEvent.
        return dragging;
    }

    private boolean isHorizontal() {
        return orientation == DIRECTION_LEFT || orientation == DIRECTION_RIGHT;
    }

    /**
     * Maps the header edge to a scroll check on the content: a left header needs the content
     * unable to scroll further left (-1), a right header further right (+1), and likewise for top
     * and bottom; other values give false.
     */
    private boolean canChildScroll() {
        switch (orientation) {
            case DIRECTION_LEFT:
                return canScrollLeft();
            case DIRECTION_TOP:
                return canScrollUp();
            case DIRECTION_RIGHT:
                return canScrollRight();
            case DIRECTION_BOTTOM:
                return canScrollDown();
            default:
                return false;
        }
    }

    private boolean canScrollLeft() {
        return ViewCompat.canScrollHorizontally(contentView, -1);
    }

    private boolean canScrollDown() {
        return ViewCompat.canScrollVertically(contentView, 1);
    }

    private boolean canScrollUp() {
        return ViewCompat.canScrollVertically(contentView, -1);
    }

    private boolean canScrollRight() {
        return ViewCompat.canScrollHorizontally(contentView, 1);
    }

    /**
     * Scrollable if the manager claims it or the default check does; the base manager claims
     * nothing.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        boolean r;
        if (refreshManager != null) {
            r = refreshManager.canScrollVertically2(direction) || super.canScrollVertically(direction);
        } else {
            r = super.canScrollVertically(direction);
        }
        Log.v(TAG, "canScrollVertically " + r);
        return r;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return refreshManager != null
                ? refreshManager.canScrollHorizontally2(direction) || super.canScrollHorizontally(direction)
                : super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshManager == null) {
            return super.onTouchEvent(ev);
        }
        final int action = MotionEventCompat.getActionMasked(ev);
        if (!isEnabled()) {
            return false;
        }

        switch (action) {
            // touchStartPos is not reset on this down; checkDragStart keeps measuring from the
            // value set by onInterceptTouchEvent.
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                dragging = false;

                lastTouchPos = isHorizontal() ? ev.getX(0) : ev.getY(0);
                startNestedScroll(isHorizontal() ? ViewCompat.SCROLL_AXIS_HORIZONTAL : ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(ev);
                if (index < 0) {
                    Log.e(TAG, "Got ACTION_POINTER_DOWN event but have an invalid action index");
                    return false;
                }
                // Tracking moves to the finger that just went down; its first move is measured
                // against the lastTouchPos left by the previous finger.
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_MOVE: {
                final int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    Log.e(TAG, "Got ACTION_MOVE event but don't have an active pointer id");
                    return false;
                }

                final float pos = isHorizontal() ? ev.getX(index) : ev.getY(index);
                checkDragStart(pos);
                // The manager is also called while the content is still translated, even before
                // dragging is set in this gesture. Example with slop 8 and touchStartPos 100: a
                // move to 105 only updates lastTouchPos, and a following move to 110 passes the
                // slop and calls onPull(110, 105).
                if (dragging || ViewCompat.getTranslationX(contentView) != 0 || ViewCompat.getTranslationY(contentView) != 0) {
                    final boolean handled = refreshManager.onPull(pos, lastTouchPos);
                    lastTouchPos = pos;
                    return handled;
                }
                lastTouchPos = pos;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                final int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    Log.e(TAG, "Got ACTION_UP event but don't have an active pointer id");
                    return false;
                }

                final float pos = isHorizontal() ? ev.getX(index) : ev.getY(index);
                // onRelease runs only if the slop was crossed in this gesture, with the lift
                // position and the last move.
                if (dragging) {
                    refreshManager.onRelease(pos, lastTouchPos);
                }

                dragging = false;
                activePointerId = INVALID_POINTER;
                stopNestedScroll();
                return false;
            }
            default:
                break;
        }
        return true;
    }

    public void setRefresh(boolean b) {
        if (refreshManager != null) {
            refreshManager.setRefreshing(b);
        }
    }

    /**
     * Not passed to super, so View never calls this listener from its own touch handling;
     * dispatchTouchEvent does instead.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {

    }

    /**
     * Travel is measured from touchStartPos, not from the previous move. Left and top headers need
     * more than +touchSlop (finger moving right or down); right and bottom need less than
     * -touchSlop. Example with slop 8 and DIRECTION_RIGHT: start x 300, x 290 gives -10 and starts
     * the drag.
     */
    private void checkDragStart(float pos) {
        float posDiff = pos - touchStartPos;
        boolean trigger = false;
        switch (orientation) {
            case DIRECTION_LEFT:
            case DIRECTION_TOP:
                if (posDiff > touchSlop) {
                    trigger = true;
                }
                break;
            case DIRECTION_RIGHT:
            case DIRECTION_BOTTOM:
                if (posDiff < -touchSlop) {
                    trigger = true;
                }
                break;
        }
        if (trigger && !dragging) {
            dragging = true;
            Log.d(TAG, "startDragging: " + pos);
        }
    }

    /**
     * Picks the first child that is not the header, compared with equals; if only the header is
     * present it stays null and measure and layout skip the children.
     */
    private void ensureContentView() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!child.equals(headerView)) {
                    contentView = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewGroup's default onMeasure sizes this layout from the specs without measuring
        // children, so both are measured below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ensureContentView();
        if (contentView != null) {
            // The content is forced to exactly the padded size, whatever its own layout params
            // say.
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            contentView.measure(widthSpec, heightSpec);

            if (headerView != null) {
                LayoutParams params = headerView.getLayoutParams();
                // A positive width or height in the header's params is used exactly. match_parent,
                // wrap_content and 0 are not positive: on the pull axis the header is left
                // unspecified to take its natural size, and across it keeps the content's exact
                // size, e.g. DIRECTION_TOP in a 1080 by 1920 layout gives width EXACTLY 1080.
                if (params.width > 0) {
                    widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
                } else {
                    if (isHorizontal()) {
                        widthSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.UNSPECIFIED);
                    }
                }
                if (params.height > 0) {
                    heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
                } else {
                    if (!isHorizontal()) {
                        heightSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.UNSPECIFIED);
                    }
                }
                headerView.measure(widthSpec, heightSpec);
                Log.d(TAG, "mHeaderView: " + headerView.getMeasuredWidth() + ", " + headerView.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        if (getChildCount() == 0) {
            return;
        }
        ensureContentView();
        if (contentView == null) {
            return;
        }
        View child = contentView;
        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        // The content fills the padded area; a pull shifts it by translation, not by relayout.
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

        if (headerView != null) {
            final int offsetWidth = headerView.getMeasuredWidth();
            final int offsetHeight = headerView.getMeasuredHeight();
            // The header sits just outside its edge, hidden until a translation moves it in.
            // Example: a left header 200 px wide is laid out from -200 to 0; a translation of 200
            // brings it to 0..200 while the content shifts right by the same 200.
            switch (orientation) {
                case DIRECTION_LEFT:
                    headerView.layout(-offsetWidth, getPaddingTop(), 0, childTop + childHeight);
                    break;
                case DIRECTION_TOP:
                    headerView.layout(childLeft, -offsetHeight, childLeft + childWidth, 0);
                    break;
                case DIRECTION_RIGHT:
                    headerView.layout(width, getPaddingTop(), offsetWidth + width, childTop + childHeight);
                    break;
                case DIRECTION_BOTTOM:
                    headerView.layout(childLeft, height, childLeft + childWidth, offsetHeight + height);
                    break;
            }
        }
    }

    /**
     * Accepts only nested scrolls along this layout's own axis, and none while disabled.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        boolean r = false;
        if (isHorizontal()) {
            r = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
        } else {
            r = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        }
        return isEnabled() && r;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
        // Starts its own nested scroll on the same axis so the child's scroll can be relayed to
        // ancestors.
        if (isHorizontal()) {
            startNestedScroll(nestedScrollAxes & ViewCompat.SCROLL_AXIS_HORIZONTAL);
        } else {
            startNestedScroll(nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL);
        }
    }

    /**
     * Consumes nothing and relays nothing before the child scrolls; the child keeps the whole
     * distance.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed,
                               final int dxUnconsumed, final int dyUnconsumed) {
        // Passes the child's consumed and leftover distances upward unchanged; leftover distance
        // is not handed to the manager here.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, scrollConsumed);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The NestedScrollingChild methods delegate to childHelper, which tracks the ancestor that
        // accepted the current nested scroll.
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable @Size(value = 2) int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(value = 2) int[] consumed,
                                           @Nullable @Size(value = 2) int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Fling events from a nested child are relayed to ancestors, and their answer on whether
        // they consumed it is returned.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Strategy that turns pulls into view movement: subclasses implement onPull and setRefreshing,
     * and the layout calls onPull for each move of a pull and onRelease when a dragged gesture
     * ends. getContentView, getHeaderView, getOrientation and isHorizontal read the attached
     * layout, so they throw NullPointerException until setRefreshManager attaches this manager.
     */
    public static abstract class RefreshManager {

        /**
         * Read only by isEnabled2; the layout's touch handling checks the layout's own isEnabled
         * instead.
         */
        boolean enabled = true;

        RefreshCallback callback;
        RefreshLayout layout;

        public void setCallback(@Nullable RefreshCallback callback) {
            this.callback = callback;
        }

        private void attach(RefreshLayout refreshLayout) {
            layout = refreshLayout;
        }

        public abstract void setRefreshing(boolean b);

        /**
         * Enable or disable this refresh manager.
         *
         * @param enabled true for enabled, false for disabled
         */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * @return enable setting
         */
        public boolean isEnabled2() {
            return enabled;
        }

        /**
         * Reports every release to the callback whatever the positions, leaving the distance check
         * to the callback; the layout ignores the returned value.
         */
        public boolean onRelease(float pos, float preCoord) {
            if (callback != null) {
                callback.onThresholdReached();
            }
            return false;
        }

        public abstract boolean onPull(float pos, float preCoord);

        /**
         * Default false, so RefreshLayout.canScrollHorizontally falls back to the default check.
         */
        public boolean canScrollHorizontally2(int direction) {
            return false;
        }

        public boolean canScrollVertically2(int direction) {
            return false;
        }

        public RefreshLayout getRefreshLayout() {
            return layout;
        }

        /**
         * Applies the same translation to content and header along the pull axis, so the header
         * stays against the content's edge. Example: DIRECTION_BOTTOM with offset -150 moves both
         * up 150 px and reports 150. The callback is told only when a header exists.
         */
        protected void moveViews(float offset) {
            View contentView = getContentView();
            if (isHorizontal())
                ViewCompat.setTranslationX(contentView, offset);
            else
                ViewCompat.setTranslationY(contentView, offset);
            View header = getHeaderView();
            if (header != null) {
                if (isHorizontal())
                    ViewCompat.setTranslationX(header, offset);
                else
                    ViewCompat.setTranslationY(header, offset);
                final RefreshCallback callback = getCallback();
                if (callback != null) {
                    callback.onOffsetChanged(Math.abs(offset));
                }
            }
        }

        protected RefreshCallback getCallback() {
            return callback;
        }

        public View getContentView() {
            return layout.contentView;
        }

        public View getHeaderView() {
            return layout.headerView;
        }

        public int getOrientation() {
            return layout.orientation;
        }

        public boolean isHorizontal() {
            return layout.isHorizontal();
        }
    }
}
