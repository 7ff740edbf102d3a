/*
 * Hosts two children stacked vertically and turns each vertical drag, fling and nested-scroll
 * delta into one combined scroll, split between moving this container's scrollY and scrolling
 * inside a child. Touch moves go through onInterceptTouchEvent and onTouchEvent, which offer each
 * delta to a nested-scrolling parent before and after handing it to fakeScrollBy. Flings run a
 * ScrollerCompat whose per-frame position changes computeScroll feeds to fakeScrollBy.
 * fakeScrollBy moves the container while the seam between the children is on screen and otherwise
 * forwards the delta to a child through scrollChildBy. The view is also a nested-scrolling parent,
 * so leftover scroll from inner children re-enters fakeScrollBy, and the scrollbar offset and
 * range are built from both children plus scrollY.
 */
package ldk.util.scrollviews

import android.content.Context
import android.graphics.Rect
import android.support.v4.view.MotionEventCompat
import android.support.v4.view.NestedScrollingChild
import android.support.v4.view.NestedScrollingChildHelper
import android.support.v4.view.NestedScrollingParent
import android.support.v4.view.NestedScrollingParentHelper
import android.support.v4.view.ScrollingView
import android.support.v4.view.VelocityTrackerCompat
import android.support.v4.view.ViewCompat
import android.support.v4.widget.ScrollerCompat
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebView
import android.support.v4.widget.NestedScrollView as NestedScrollViewV4

/**
 * Vertical scroll container for exactly two children, laid out one below the other.
 *
 * 1 only support vertical orientation
 * 2 a v4 NestedScrollView child must be the NestedScrollView of this package
 * 3 support RecyclerView
 * 4 a WebView child must be a NestedWebView
 *
 * @constraints Can't setOnScrollChangeListener or addOnScrollListener to the two child
 *                use property onScrollChanged
 *
 * */
class TwoChildScrollView : ViewGroup, NestedScrollingChild, NestedScrollingParent, ScrollingView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Y of the last handled position of the active pointer; each move's deltaY is lastMotionY
     * minus the new y, so a finger moving up gives a positive delta that scrolls content toward
     * the bottom.
     */
    private var lastMotionY: Int = 0
    private var smoothScrollingEnabled = false
    private var isBeingDragged = false
    private var velocityTracker: VelocityTracker? = null
    /**
     * Running total of how far nested parents shifted this view in the window during the current
     * gesture; it is added to the copy of every event fed to the velocity tracker, so velocity is
     * measured in coordinates that do not jump when an ancestor moves. It is reset on ACTION_DOWN.
     */
    private var nestedOffset: Int = 0
    /**
     * Scroller position seen at the previous computeScroll; a fling starts at 0, so subtracting
     * gives per-frame deltas, e.g. currY 0, 120, 200 yields deltas 120 then 80.
     */
    private var lastFlingValue: Int = 0
    /**
     * Called after every nonzero fakeScrollBy that gets past the top and bottom edge checks,
     * whichever of the container or a child actually moved.
     */
    var onScrollChanged: (() -> Unit)? = null
    private val tempRect = Rect()
    private var isLaidOut = true
    private var isLayoutDirty = true
    /**
     * Id of the pointer whose Y drives dragging; invalidPointer means no gesture is being tracked.
     */
    private var activePointerId = invalidPointer
    private val parentHelper = NestedScrollingParentHelper(this)
    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * Reused out-arrays for the nested-scroll helper calls; only index 1, the vertical component,
     * is read.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    private var touchSlop = 0
    private var minimumVelocity = 0
    private var maximumVelocity = 0
    private val scroller: ScrollerCompat

    /**
     * Reads density-scaled touch slop and fling velocity limits, and clears the will-not-draw flag
     * a ViewGroup sets by default.
     */
    init {
        // This setter writes to childHelper, which works here only because childHelper is declared
        // above the init block and property initializers run in declaration order.
        isNestedScrollingEnabled = true
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minimumVelocity = configuration.scaledMinimumFlingVelocity
        maximumVelocity = configuration.scaledMaximumFlingVelocity

        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // A null interpolator gives the scroller its default one.
        scroller = ScrollerCompat.create(getContext(), null)
        setWillNotDraw(false)
    }

    override fun computeHorizontalScrollOffset(): Int {
        return super.computeHorizontalScrollOffset()
    }

    override fun computeHorizontalScrollRange(): Int {
        return super.computeHorizontalScrollRange()
    }

    override fun computeHorizontalScrollExtent(): Int {
        return super.computeHorizontalScrollExtent()
    }

    override fun computeVerticalScrollExtent(): Int {
        return super.computeVerticalScrollExtent()
    }

    /**
     * Combines the children's own offsets with scrollY. With a first child 800 px tall whose inner
     * offset is 300: at scrollY 0 the result is 300, at scrollY 200 it is 500, and once scrollY
     * reaches 800 it is 300 + 800 + the second child's inner offset. Any scroll that touch and
     * fling code perform changes this value, which is why they measure consumption with it.
     */
    override fun computeVerticalScrollOffset(): Int {
        var childOffset = 0
        val childOne = getChildAt(0)
        val childTwo = getChildAt(1)

        if (scrollY == 0) {
            childOffset = computeViewVerticalScrollOffset(childOne)
        } else if (scrollY < childOne.measuredHeight) {
            childOffset = scrollY + computeViewVerticalScrollOffset(childOne)
        } else {
            childOffset = computeViewVerticalScrollOffset(childOne) + childOne.measuredHeight + computeViewVerticalScrollOffset(childTwo)
        }

        return childOffset
    }

    /**
     * Views that do not implement ScrollingView are read through reflection because View's method
     * is protected; the reflected View method still dispatches to the subclass override when
     * invoked.
     */
    private fun computeViewVerticalScrollOffset(view: View): Int {
        if (view is ScrollingView) {
            return (view as ScrollingView).computeVerticalScrollOffset()
        } else {
            val method = View::class.java.getDeclaredMethod("computeVerticalScrollOffset")
            method.isAccessible = true
            return method.invoke(view) as Int
        }
    }

    /**
     * The total is both children's inner scroll ranges plus the first child's height, the distance
     * the container itself travels between them.
     */
    override fun computeVerticalScrollRange(): Int {
        val childTop = getChildAt(0)
        var childTotal = computeViewVerticalScrollRange(childTop)
        childTotal += computeViewVerticalScrollRange(getChildAt(1))
        childTotal += childTop.measuredHeight
        return childTotal
    }

    /**
     * Needs exactly two children; each is measured at this view's full width and at most this
     * view's height, so a child taller than the viewport is capped and must scroll its own
     * content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        assert(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) { throw IllegalArgumentException("onlySupport EXACTLY") }
        assert(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) { throw IllegalArgumentException("onlySupport EXACTLY") }

        // Layout, scrolling and scroll metrics all read children 0 and 1 directly, so any other
        // count is rejected here.
        if (childCount != 2) {
            throw IllegalStateException("only support two child")
        }

        val selfWidth = MeasureSpec.getSize(widthMeasureSpec)
        val selfHeight = MeasureSpec.getSize(heightMeasureSpec)

        // 子VIew的宽均为父VIew的宽，高度均为AT_MOST
        val childWidthSpec = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST)

        val childOne = getChildAt(0)
        val childTwo = getChildAt(1)

        // Children's own scrollbars are turned off so only this container's bar, fed by the
        // combined offset and range, is drawn.
        childOne.isVerticalScrollBarEnabled = false
        childTwo.isVerticalScrollBarEnabled = false

        childOne.measure(childWidthSpec, childHeightSpec)
        childTwo.measure(childWidthSpec, childHeightSpec)

        setMeasuredDimension(selfWidth, selfHeight)
    }

    /**
     * Ignores the given bounds; with heights 800 and 1000 the first child spans 0 to 800 and the
     * second 800 to 1800 in this view's coordinates.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childOne = getChildAt(0)
        val childTwo = getChildAt(1)

        // the second child is placed right below the first one
        childOne.layout(0, 0, width, childOne.measuredHeight)
        childTwo.layout(0, childOne.measuredHeight, width, childOne.measuredHeight + childTwo.measuredHeight)

    }

    /**
     * Starts a fresh velocity sample for a new gesture, reusing the tracker if one exists.
     */
    private fun initOrResetVelocityTracker() {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain()
        else
            velocityTracker!!.clear()
    }

    private fun initVelocityTrackerIfNotExists() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Returns the tracker to the system pool; callers must obtain a new one before adding movement
     * again.
     */
    private fun recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    /**
     * Decides whether a vertical drag is taken over by this view.
     * */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {

        /*
         * This method JUST determines whether we want to intercept the motion.
         * If we return true, onMotionEvent will be called and we do the actual
         * scrolling there.
         */

        /*
        * Shortcut the most recurring case: the user is in the dragging
        * state and he is moving his finger.  We want to intercept this
        * motion.
        */
        val action = event!!.action
        // Once a drag is active, every move is intercepted without the slop checks below.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true
        }


        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> {
                /*
                 * isBeingDragged == false, otherwise the shortcut would have caught it. Check
                 * whether the user has moved far enough from his original down touch.
                 */

                /*
                * Locally do absolute value. lastMotionY is set to the y value
                * of the down event.
                */
                val pointerId = activePointerId
                if (pointerId == invalidPointer) {
                    // If we don't have a valid id, the touch down wasn't on
                    // content.
                } else {

                    val pointerIndex: Int = event.findPointerIndex(pointerId)
                    if (pointerIndex == -1) {
                        Log.e(TAG,
                                "Invalid pointerId=$pointerId in onInterceptTouchEvent")
                    } else {
                        val y = event.getY(pointerIndex)

                        val yDiff = Math.abs(y - lastMotionY)
                        // Drag is taken only past touch slop and when no descendant's vertical
                        // nested scroll is in progress; during one, the child keeps the events and
                        // its leftover delta reaches onNestedScroll instead.
                        if (yDiff > touchSlop && nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL == 0) {
                            isBeingDragged = true
                            lastMotionY = y.toInt()
                            initVelocityTrackerIfNotExists()
                            velocityTracker!!.addMovement(event)
                            nestedOffset = 0
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                }
            }

            MotionEvent.ACTION_DOWN -> {
                /* Remember location of down touch */
                lastMotionY = event.y.toInt()
                // On a down event the only pointer is at index 0.
                activePointerId = event.getPointerId(0)

                /*
                 * If being flinged and user touches the screen, initiate drag;
                 * otherwise don't. scroller.isFinished should be false when
                 * being flinged.
                 */

                initOrResetVelocityTracker()
                velocityTracker!!.addMovement(event)
                // Updates the scroller's state; an unfinished scroller means a fling is still
                // running, so the down is intercepted at once to catch it.
                scroller.computeScrollOffset()
                isBeingDragged = !scroller.isFinished

                startNestedScroll(SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                /* Release the drag */
                isBeingDragged = false
                activePointerId = invalidPointer
                recycleVelocityTracker()
                // springBack returns true only when scrollY lies outside 0 to getScrollRange, and
                // then an animation frame is posted to pull it back.
                if (scroller.springBack(scrollX, scrollY, 0, 0, 0,
                        getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }

                stopNestedScroll()
            }
            MotionEvent.ACTION_POINTER_UP -> onSecondaryPointerUp(event)

            else -> {}// empty
        }

        /*
        * The only time we want to intercept motion events is if we are in the
        * drag mode.
        */
        return isBeingDragged
    }

    /**
     * Handles the MotionEvent and scrolls the content
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        initVelocityTrackerIfNotExists()

        // A copy of the event is offset by nestedOffset for the velocity tracker only; the real
        // event keeps its coordinates, and the copy is recycled at the end.
        val vtev = MotionEvent.obtain(event)

        val actionMasked = MotionEventCompat.getActionMasked(event)

        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedOffset = 0
        }
        vtev.offsetLocation(0f, nestedOffset.toFloat())

        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Touching down during a fling stops the fling and continues straight into a drag.
                isBeingDragged = !scroller.isFinished

                if (isBeingDragged && parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                if (isBeingDragged) {
                    // Zeroed so the next fling's deltas start from the scroller's origin.
                    lastFlingValue = 0
                    scroller.abortAnimation()

                    if (DEBUG) {
                        Log.v(TAG, "mScroller.abortAnimation")
                    }
                }

                // Remember where the motion event started
                lastMotionY = event!!.y.toInt()
                activePointerId = event.getPointerId(0)
                startNestedScroll(SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_MOVE -> {

                val activePointerIndex = event!!.findPointerIndex(activePointerId)

                if (activePointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=$activePointerId in onTouchEvent")
                } else {
                    val y = event.getY(activePointerIndex)
                    // Positive when the finger moved up since the last event, e.g. lastMotionY 500
                    // and y 470 give 30.
                    var deltaY = (lastMotionY - y).toInt()

                    // An ancestor may consume part of the delta first; the remainder is what this
                    // view scrolls, and the window offset it reports is folded into the tracked
                    // event and nestedOffset.
                    if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                        deltaY -= scrollConsumed[1]
                        vtev.offsetLocation(0f, scrollOffset[1].toFloat())
                        nestedOffset += scrollOffset[1]
                    }
                    // Crossing the slop starts the drag and removes the slop from the delta so
                    // content does not jump, e.g. slop 16 and deltaY 40 leave 24.
                    if (!isBeingDragged && Math.abs(deltaY) > touchSlop) {
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                        isBeingDragged = true
                        if (deltaY > 0) {
                            deltaY -= touchSlop
                        } else {
                            deltaY += touchSlop
                        }
                    }
                    if (isBeingDragged) {
                        // Scroll to follow the motion event
                        lastMotionY = (y - scrollOffset[1]).toInt()

                        // Consumption is measured with the combined offset, not scrollY, because
                        // much of the movement may happen inside a child.
                        val oldY = computeVerticalScrollOffset()
                        val range = getScrollRange()

                        // overScrollByCompat performs the move through fakeScrollBy.
                        if (overScrollByCompat(0, deltaY, 0, scrollY, 0, range, 0, 0, true)
                                && !hasNestedScrollingParent()) {
                            velocityTracker!!.clear()
                        }
                        // If deltaY is 50 and the combined offset grew by 30, 30 is reported as
                        // consumed and 20 as unconsumed to the nested parent.
                        val scrolledDeltaY = computeVerticalScrollOffset() - oldY
                        val unconsumedY = deltaY - scrolledDeltaY
                        if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, scrollOffset)) {
                            // The parent moved this view by scrollOffset[1], so the reference Y
                            // shifts with it.
                            lastMotionY -= scrollOffset[1]
                            vtev.offsetLocation(0f, scrollOffset[1].toFloat())
                            nestedOffset += scrollOffset[1]
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP -> if (isBeingDragged) {

                val velocityTracker = this.velocityTracker
                // Velocity in pixels per second, capped at the device maximum.
                velocityTracker!!.computeCurrentVelocity(1000, maximumVelocity.toFloat())

                val initialVelocity = VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId)
                if (Math.abs(initialVelocity) > minimumVelocity) {
                    // Negated so that a finger moving up, which has negative velocity, flings
                    // content toward the bottom like a positive drag delta.
                    flingWithNestedDispatch(-initialVelocity)
                } else if (scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }

                activePointerId = invalidPointer
                endDrag()
            }

            MotionEvent.ACTION_CANCEL -> {
                if (isBeingDragged && scroller.springBack(scrollX, scrollY, 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this)
                }
                activePointerId = invalidPointer
                endDrag()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A newly added pointer takes over and becomes the reference for later deltas.
                val index = MotionEventCompat.getActionIndex(event)
                lastMotionY = event!!.getY(index).toInt()
                activePointerId = event.getPointerId(index)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(event!!)
                // After the active pointer may have switched, the reference Y is re-read from
                // whichever pointer is now active.
                lastMotionY = event.getY(event.findPointerIndex(activePointerId)).toInt()
            }
            else -> {
            }
        }

        // The tracker can have been recycled by endDrag in this same event, so it is fed only if
        // it still exists.
        if (velocityTracker != null) {
            velocityTracker!!.addMovement(vtev)
        }
        vtev.recycle()
        return isBeingDragged
    }

    /**
     * Ends the gesture: clears the drag flag, returns the velocity tracker and closes the nested
     * scroll opened on down.
     */
    private fun endDrag() {
        isBeingDragged = false
        recycleVelocityTracker()
        stopNestedScroll()
    }

    /**
     * An ancestor gets first claim on the fling; if it does not take it, the fling is reported as
     * consumed here and run by this view.
     */
    private fun flingWithNestedDispatch(velocityY: Float) {
        if (!dispatchNestedPreFling(0f, velocityY)) {
            dispatchNestedFling(0f, velocityY, true)
            fling(velocityY)
        }
    }

    /**
     * Runs the scroller from position 0 with limits of plus or minus the children's combined inner
     * scroll range; the positions are not scroll offsets, computeScroll turns them into deltas for
     * fakeScrollBy.
     */
    fun fling(velocityY: Float) {
        val top = getChildAt(0)
        val range = computeViewVerticalScrollRange(top) + computeViewVerticalScrollRange(getChildAt(1))

        lastFlingValue = 0

        if (DEBUG) {
            Log.v(TAG, "fling, and velocityY is $velocityY")
        }

        scroller.fling(0, 0, 0, velocityY.toInt(), 0, 0, -range, range, 0, 0)

        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * Each frame applies the change in scroller position since the last frame through
     * fakeScrollBy. A frame with zero delta changes nothing on screen, so it posts the next frame
     * explicitly while the fling is unfinished.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {

            val deltaScrollY = scroller.currY - lastFlingValue
            val isFinished = scroller.isFinished

            if (DEBUG) {
                Log.v(TAG, "computeScroll, and deltaScrollY is $deltaScrollY, oldValue $lastFlingValue, isFinished $isFinished")
            }

            lastFlingValue = scroller.currY

            fakeScrollBy(deltaScrollY)

            if (deltaScrollY == 0 && !isFinished) {
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    }

    /**
     * Uses only deltaY, applying it through fakeScrollBy, and returns false.
     */
    private fun overScrollByCompat(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        if (computeVerticalScrollRange() > computeVerticalScrollExtent()) {
        }
        fakeScrollBy(deltaY)
        return false
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    /**
     * True only when the first child cannot scroll further up and the container is at or above its
     * top.
     */
    fun firstScrollToTop(): Boolean {
        val firstChild = getChildAt(0)
        return !firstChild.canScrollVertically(-1) && scrollY <= 0
    }

    /**
     * Applies one delta to the two children and the container. Nothing happens at the ends: moving
     * down with scrollY at or past the first child's height and an exhausted second child, or
     * moving up at scrollY 0 with the first child at its top. If the container is wholly past the
     * first child, the second child scrolls; if the second child is wholly below the viewport, the
     * first scrolls. Otherwise the container moves and passes on the rest.
     */
    fun fakeScrollBy(fakeScrollYDelta: Int) {
        if (DEBUG) {
            Log.v(TAG, "fakeScrollBy, and fakeScrollYDelta is $fakeScrollYDelta")
        }

        if (fakeScrollYDelta != 0) {
            val firstChild = getChildAt(0)
            val secondChild = getChildAt(1)

            if (fakeScrollYDelta > 0) {
                if (!secondChild.canScrollVertically(1) && scrollY >= firstChild.measuredHeight) {
                    if (DEBUG) {
                        Log.v(TAG, "second can't scroll, stop...")
                    }
                    return
                }
            } else {
                if (!firstChild.canScrollVertically(-1) && scrollY <= 0) {
                    if (DEBUG) {
                        Log.v(TAG, "first can't scroll, stop..")
                    }
                    return
                }
            }

            if (firstChild.bottom <= scrollY && secondChild.canScrollVertically(fakeScrollYDelta)) {
                scrollChildBy(secondChild, fakeScrollYDelta)
            } else if (secondChild.top - scrollY >= height && firstChild.canScrollVertically(fakeScrollYDelta)) {
                scrollChildBy(firstChild, fakeScrollYDelta)
            } else {
                if (fakeScrollYDelta > 0) {
                    // The container absorbs at most the distance to the first child's bottom; with
                    // scrollY 750, bottom 800 and delta 100, it moves 50 and the second child
                    // scrolls the other 50.
                    val deltaConsumedByFirst = Math.min(fakeScrollYDelta, firstChild.bottom - scrollY)
                    scrollBy(0, deltaConsumedByFirst)
                    val deltaNotConsumed = fakeScrollYDelta - deltaConsumedByFirst
                    if (deltaNotConsumed > 0) {
                        scrollChildBy(secondChild, deltaNotConsumed)
                    }
                } else {
                    // After layout the second child's top equals the first child's height, so this
                    // is max(delta, -scrollY); with scrollY 100 and delta -150 the container moves
                    // to 0 and the first child scrolls -50.
                    val deltaConsumedBySecond = Math.max(fakeScrollYDelta, secondChild.top - firstChild.measuredHeight - scrollY)
                    scrollBy(0, deltaConsumedBySecond)
                    val deltaNotConsumed = fakeScrollYDelta - deltaConsumedBySecond
                    if (deltaNotConsumed < 0) {
                        scrollChildBy(firstChild, deltaNotConsumed)
                    }
                }
            }

            // Shows the combined scrollbar, whose values come from the overridden offset and range
            // methods.
            awakenScrollBars()

            onScrollChanged?.invoke()
        }
    }

    /**
     * Scrolls the child [view] by [deltaY] inside a nested scroll
     * */
    private fun scrollChildBy(view: View, deltaY: Int) {
        // Each child scroll is wrapped in its own start and stop of a vertical nested scroll on
        // the child.
        ViewCompat.startNestedScroll(view, ViewCompat.SCROLL_AXIS_VERTICAL)

        // The support-library NestedScrollView is accepted only as this package's subclass, whose
        // fakeScrollBy is used.
        if (view is NestedScrollViewV4) {
            if (view !is NestedScrollView) {
                throw IllegalStateException("Not Support NestedScrollView in v4, please use NestedScrollView in my package")
            } else {
                view.fakeScrollBy(deltaY)
            }
        }

        if (view is RecyclerView) {
            view.scrollBy(0, deltaY)
        }

        if (view is WebView) {
            if (view !is NestedWebView) {
                throw IllegalStateException("Not Support WebView, used NestedWebView pleased")
            }

            // The WebView is scrolled directly, then what it actually moved and the remainder are
            // dispatched as a nested scroll from the WebView.
            val oldScrollY = view.scrollY
            view.scrollBy(0, deltaY)
            val consumedScrollBy = view.scrollY - oldScrollY
            view.dispatchNestedScroll(0, consumedScrollBy, 0, deltaY - consumedScrollBy, null)
        }

        // deal with inner Scroll
        if (view is TwoChildScrollView) {
            // A nested TwoChildScrollView takes the delta through its own fakeScrollBy; the
            // consumed and unconsumed amounts, measured by its combined offset, are logged, and a
            // frame is posted.
            val oldY = view.computeVerticalScrollOffset()

            view.fakeScrollBy(deltaY)

            val consumedScrollBy = view.computeVerticalScrollOffset() - oldY
            val unConsumedScrollY = deltaY - consumedScrollBy

            if (DEBUG) {
                Log.v(TAG, "overScrollByInternal, consumedScrollBy $consumedScrollBy, unConsumedScrollY is $unConsumedScrollY, and deltaY is $deltaY")
            }

            ViewCompat.postInvalidateOnAnimation(this)
        }

        ViewCompat.stopNestedScroll(view)
    }

    /**
     * Same ScrollingView-or-reflection lookup as the offset helper, for the child's content range.
     */
    private fun computeViewVerticalScrollRange(view: View): Int {
        if (view is ScrollingView) {
            return (view as ScrollingView).computeVerticalScrollRange()
        } else {
            val method = View::class.java.getDeclaredMethod("computeVerticalScrollRange")
            // 反射 是因为 protected
            method.isAccessible = true
            return method.invoke(view) as Int
        }
    }

    /**
     * Bound used for spring-back: the sum of both children's measured heights, e.g. 800 + 1000
     * gives 1800.
     */
    private fun getScrollRange(): Int {
        return getChildAt(0).measuredHeight + getChildAt(1).measuredHeight
    }

    private fun onSecondaryPointerUp(ev: MotionEvent) {
        // Extracts which pointer index lifted from the action bits.
        val pointerIndex = ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
        val pointerId = ev.getPointerId(pointerIndex)
        // Only the active pointer leaving matters; tracking moves to index 1 or 0, and velocity
        // sampling restarts so the jump between pointers does not distort the fling speed.
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.

            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastMotionY = ev.getY(newPointerIndex).toInt()
            activePointerId = ev.getPointerId(newPointerIndex)

            if (velocityTracker != null) {
                velocityTracker!!.clear()
            }
        }
    }


    /**
     * return the other childView
     *
     * @param view the one child
     * */
    private fun getOtherView(view: View): View {
        val firstView = getChildAt(0)
        val secondView = getChildAt(1)
        return if (view == firstView) secondView else firstView
    }

    /**
     * Accepts any descendant's nested scroll that includes the vertical axis.
     */
    override fun onStartNestedScroll(child: View?, target: View?, nestedScrollAxes: Int): Boolean {
        if (DEBUG) {
            Log.v(TAG, "onStartNestedScroll, and nestedScrollAxes $nestedScrollAxes")
        }
        // direction vertical
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScrollAccepted(child: View?, target: View?, axes: Int) {
        if (DEBUG) {
            Log.v(TAG, "onNestedScrollAccepted")
        }
        // Records the axes, which onInterceptTouchEvent checks to keep its hands off the gesture,
        // and opens this view's own nested scroll toward its ancestors.
        parentHelper.onNestedScrollAccepted(child, target, axes)
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
    }

    override fun onStopNestedScroll(target: View?) {
        parentHelper.onStopNestedScroll(target)
        stopNestedScroll()
    }

    override fun onNestedScroll(target: View?, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (DEBUG) {
            Log.v(TAG, "onNestedScroll:  dyConsumed is $dyConsumed, dyUnConsumed is $dyUnconsumed, target is $target")
        }

        // A descendant's leftover delta is applied as a combined scroll, so when an inner child
        // hits its end the container and the other child carry on.
        if (dyUnconsumed != 0) {
            fakeScrollBy(dyUnconsumed)
        }
    }

    override fun onNestedPreScroll(target: View?, dx: Int, dy: Int, consumed: IntArray?) {
        if (DEBUG) {
            Log.v(TAG, "onNestedPreScroll, dy is $dy, consumed is $consumed, target is $target")
        }

        // The pre-scroll goes straight to this view's ancestors, which fill consumed; this view
        // itself consumes nothing before the child scrolls.
        dispatchNestedPreScroll(dx, dy, consumed, null)
    }

    override fun onNestedFling(target: View?, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Leaves nested flings to the default ViewGroup handling.
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View?, velocityX: Float, velocityY: Float): Boolean {
        val result = super.onNestedPreFling(target, velocityX, velocityY)

        if (DEBUG) {
            Log.v(TAG, "onNestedPreFling, result is $result")
        }

        return result
    }

    /**
     * Axes of the descendant nested scroll currently accepted, zero when none.
     */
    override fun getNestedScrollAxes(): Int {
        return parentHelper.nestedScrollAxes
    }

    /**
     * These child-side nested-scrolling methods all delegate to childHelper, which tracks the
     * ancestor that accepted the scroll.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    companion object {

        private var TAG = "TwoChildScrollView"
        val DEBUG = true
        private var animatedScrollGap = 250
        private var maxScrollFactor = 0.5f

        /**
         * Same value findPointerIndex returns for an unknown id, used here as the
         * no-active-pointer marker.
         */
        private val invalidPointer = -1
    }
}
