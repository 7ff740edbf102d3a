/*
 * Tracks a touch that starts at the edge, or anywhere when edge dragging is off. Once the touch
 * moves past the touch slop along the slip axis, the view claims the gesture and moves all its
 * children with the drag. On release it either slides the page out and calls onPageFinished, or
 * animates back to 0. Subclasses override finishActivity, onOffsetChanged or onPageFinished, and
 * callers can set offsetChangeFunction instead. Touches are ignored while an animation runs.
 */
package ldk.util.slipview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Lets the user drag the page away from its edge (see [SlipEdge]) to close it. The offset runs
 * from 0 (page in place) to 1 (page slid out); at 1 [onPageFinished] is called.
 */
open class SlipView(context: Context?, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        private const val TAG = "SlipView"

        val debug: Boolean
            get() = DebugFlag.debug.isEnabled
    }

    private var edge = SlipEdge.LEFT
    /** true: a drag must start at the edge; false: anywhere on the page. */
    private var dragEdge = true
    var offsetChangeFunction: ((Float) -> Any?)? = null

    private val touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    /**
     * 24 dp in pixels; at density 3, a drag must start within 72 px of the edge.
     */
    private val edgeSize = 24 * resources.displayMetrics.density
    /**
     * 800 dp per second; at density 3, a release faster than 2400 px/s closes the page whatever
     * the offset.
     */
    private val minFlingVelocity = 800 * resources.displayMetrics.density
    private var downX = 0f
    private var downY = 0f
    private var tracking = false
    private var dragging = false
    private var offset = 0f
    private var animator: ValueAnimator? = null
    private var velocityTracker: VelocityTracker? = null

    fun setEdge(edge: SlipEdge) {
        this.edge = edge
    }

    fun setDragEdge(dragEdge: Boolean) {
        this.dragEdge = dragEdge
    }

    fun isHorizontal(): Boolean = edge.horizontal

    fun isReverse(): Boolean = edge.reverse

    private fun range(): Int = if (isHorizontal()) width else height

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Children receive the events until dragging starts; returning true from then on takes the
        // rest of the gesture.
        if (!isEnabled || animator != null) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTracking(ev)
            MotionEvent.ACTION_MOVE -> checkDragStart(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> tracking = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || animator != null) return super.onTouchEvent(ev)
        // The tracker lives for one gesture and is recycled on up or cancel.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTracking(ev)
            MotionEvent.ACTION_MOVE -> {
                checkDragStart(ev)
                if (dragging && range() > 0) {
                    val delta = if (isHorizontal()) ev.x - downX else ev.y - downY
                    // The offset is drag distance over view size, clamped: 324 px on a 1080 px
                    // wide view gives 0.3, and dragging back past the start clamps it to 0.
                    setOffset(Math.max(0f, Math.min(1f, delta / range())))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    velocityTracker!!.computeCurrentVelocity(1000)
                    val velocity = if (isHorizontal()) velocityTracker!!.xVelocity else velocityTracker!!.yVelocity
                    // A cancel always springs back; an up closes the page when the offset is past
                    // 0.3 or on a fast fling in the forward direction.
                    if (ev.actionMasked == MotionEvent.ACTION_UP && (offset > 0.3f || velocity > minFlingVelocity)) {
                        finishActivity()
                    } else {
                        animateTo(0f, null)
                    }
                }
                tracking = false
                dragging = false
                velocityTracker!!.recycle()
                velocityTracker = null
            }
        }
        // Returning false on a down outside the edge tells the framework that this view does not
        // want the rest of the gesture.
        return tracking || dragging
    }

    private fun startTracking(ev: MotionEvent) {
        downX = ev.x
        downY = ev.y
        dragging = false
        // Example: with dragEdge on and an edgeSize of 72 px, a down at x=50 is tracked and a down
        // at x=100 is not.
        tracking = !dragEdge || (if (isHorizontal()) ev.x else ev.y) <= edgeSize
    }

    private fun checkDragStart(ev: MotionEvent) {
        if (!tracking || dragging) return
        val along = if (isHorizontal()) ev.x - downX else ev.y - downY
        val across = if (isHorizontal()) ev.y - downY else ev.x - downX
        // A drag starts only on motion toward larger x or y that passes the slop and runs more
        // along the axis than across it; motion back toward the edge never starts one.
        if (along > touchSlop && along > Math.abs(across)) {
            dragging = true
            // Keeps ancestors, such as scroll containers, from taking the gesture once sliding
            // begins.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    private fun setOffset(offset: Float) {
        this.offset = offset
        val distance = offset * range()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Only the children move; this view keeps its bounds and keeps receiving touches.
            if (isHorizontal()) child.translationX = distance else child.translationY = distance
        }
        onOffsetChanged(offset)
    }

    private fun animateTo(target: Float, end: (() -> Unit)?) {
        animator?.cancel()
        // With no size, or nothing left to animate, the target is applied and end runs at once.
        if (range() == 0 || offset == target) {
            setOffset(target)
            end?.invoke()
            return
        }
        val anim = ValueAnimator.ofFloat(offset, target)
        anim.duration = 250
        // Each frame goes through setOffset, so listeners see every intermediate value.
        anim.addUpdateListener { setOffset(it.animatedValue as Float) }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clearing the animator turns touch handling back on.
                animator = null
                // Ends on the exact target even if the last frame fell short of it.
                setOffset(target)
                end?.invoke()
            }
        })
        animator = anim
        anim.start()
    }

    /**
     * Slides the page out, then calls [onPageFinished].
     */
    open fun finishActivity() {
        if (debug) Log.v(TAG, "finishActivity, and offset is $offset")
        // onPageFinished runs only after the offset reaches 1.
        animateTo(1f) { onPageFinished() }
    }

    open fun onOffsetChanged(offset: Float) {
        offsetChangeFunction?.invoke(offset)
    }

    open fun onPageFinished() {
    }
}
