/*
 * Makes a page pager that loops without end and shows part of each neighbouring page on both
 * sides. The caller's adapter is wrapped in an inner adapter that reports Integer.MAX_VALUE pages
 * and maps each position to the caller's range by modulo. setAdapter starts far into that range so
 * swiping works in both directions. onMeasure gives equal side margins from pageWidth; with
 * clipping turned off here and in the parent, the neighbours show in those margins. Taps go
 * through a gesture detector to clickView, which either scrolls to the tapped page or reports a
 * click with the real index.
 */
package ldk.util.viewpagers

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Rect
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * 无限循环的轮播ViewPager,左右两侧露出相邻页面的一部分
 */
class CarouselViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * The caller's adapter, which getAdapter returns. The wrapper below is the adapter that
     * ViewPager itself uses.
     */
    private var realPagerAdapter: PagerAdapter? = null
    private var carousePagerAdapter: CarousePagerAdapter? = null

    var onItemClickListener: OnItemClickListener? = null

    // 每一页面所占屏面比列
    var pageWidth = 0.8f
        set(width) {
            // Only an actual change triggers a new layout, which reruns onMeasure with the new
            // ratio.
            if (field != width) {
                field = width
                requestLayout()
            }
        }

    private val mGestureDetector: GestureDetector
    private val dataObserver: DataSetObserver

    init {
        clipChildren = false
        // Keeps two pages alive on each side, so the partly visible neighbours exist to be drawn.
        offscreenPageLimit = 2
        /*
         * 左右margin由onMeasure根据pageWidth计算,不能在布局中设置
         */
        if (layoutParams != null) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (params.leftMargin != 0 || params.rightMargin != 0) {
                throw IllegalStateException("This View not support left and right margin")
            }
        }

        // 单击时根据点击位置切换页面或回调点击事件
        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
                // Uses screen coordinates, to match getLocationOnScreen in clickView.
                clickView(event!!.rawX.toInt(), event.rawY.toInt())
                return true
            }

            override fun onDown(event: MotionEvent?): Boolean {
                // Returning true on down lets the detector follow the gesture far enough to
                // confirm single taps.
                return true
            }
        })

        // 真实adapter的数据变化时,通知轮播adapter刷新
        dataObserver = object : DataSetObserver() {
            override fun onChanged() {
                super.onChanged()
                // The wrapper answers POSITION_NONE, so this refresh rebuilds every live page.
                carousePagerAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 父布局不裁剪子View,并把父布局上的触摸事件转给自己
        val p = parent as ViewGroup
        p.clipChildren = false
        // Touches on the parent's visible strips outside this view's bounds are sent here, so they
        // can swipe or tap. This replaces any touch listener the parent already had.
        p.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return this@CarouselViewPager.dispatchTouchEvent(event)
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        if (realPagerAdapter != null) {
            // Detaches the old adapter, so its later changes no longer refresh the new wrapper.
            realPagerAdapter!!.unregisterDataSetObserver(dataObserver)
        }
        carousePagerAdapter = null
        realPagerAdapter = adapter
        if (adapter == null) {
            super.setAdapter(null)
        } else {
            carousePagerAdapter = CarousePagerAdapter()
            adapter.registerDataSetObserver(dataObserver)
            super.setAdapter(carousePagerAdapter)
            // For example, with 5 items this starts at 50000. That is real index 0, with about
            // 50000 pages available before reaching the start.
            setCurrentItem(adapter.count * 10000, false)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // 包括左右margin在内的总宽度
        val realSelfParentWidth = layoutParams.leftMargin + layoutParams.rightMargin + measuredWidth
        // 每一侧应该余出来的margin,滤去现在占的pageWidth,然后被除以2,均分到两侧;
        val sideMargin = (realSelfParentWidth * (1 - pageWidth) / 2).toInt()
        // Example: on the first pass the margins are 0 and the width is 1000, so each margin
        // becomes 1000*0.2/2 = 100. On the next pass the width is 800 and the total is still 1000,
        // so the margin stays 100 and no further layout is requested.
        if (layoutParams.leftMargin != sideMargin) {
            layoutParams.rightMargin = sideMargin
            layoutParams.leftMargin = sideMargin
            setLayoutParams(layoutParams)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // The detector sees every event, but its result is ignored; the pager's own drag handling
        // still decides the return value.
        mGestureDetector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    // 找到点击位置所在的子View,切换到该页或回调点击事件
    private fun clickView(downX: Int, downY: Int) {
        val hit = Rect()
        val child = IntArray(2)
        val childCount = childCount
        var toPos = -1
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v.visibility == View.VISIBLE) {
                v.getLocationOnScreen(child)
                hit.set(child[0], child[1], child[0] + v.width, child[1] + v.height)
                if (hit.contains(downX, downY)) {
                    // Gives the wrapper's large position, which is why it is compared with
                    // super.getCurrentItem below.
                    toPos = positionForView(v)
                    break
                }
            }
        }
        Log.v(TAG, "点击了视图View， 计算滑动, toPosition is $toPos")
        if (toPos != -1) {
            // 如果是当前的pager名称,则不需要相应滑动,反而是去点击当前的事件;
            if (toPos == super.getCurrentItem()) {
                if (onItemClickListener != null) {
                    // Reports the real index through the overridden getCurrentItem.
                    onItemClickListener!!.onItemClick(this, currentItem)
                }
            } else {
                setCurrentItem(toPos, true)
            }
        }
    }

    private fun positionForView(view: View): Int {
        // 部分特殊处理获取某个view的position
        val method = ViewPager::class.java.getDeclaredMethod("infoForChild", View::class.java)
        method.isAccessible = true
        val info = method.invoke(this, view)
        return if (info != null) {
            val field = info.javaClass.getDeclaredField("position")
            field.isAccessible = true
            field.getInt(info)
        } else {
            -1
        }
    }

    override fun getCurrentItem(): Int {
        val adapter = realPagerAdapter
        if (adapter != null) {
            val item = super.getCurrentItem()
            return if (adapter.count == 0) {
                0
            } else {
                // Example: an internal position of 50007 with 5 items gives 2.
                item % adapter.count
            }
        } else {
            Log.e(TAG, "getCurrentItem， but realPagerAdapter is null, it's may be a bug")
            return super.getCurrentItem()
        }
    }

    /**
     * 获取viewpager实际的坐标,而不是取余
     */
    fun getRealCurrentItem(): Int {
        return super.getCurrentItem()
    }

    private inline fun realPosition(position: Int): Int {
        val adapter = realPagerAdapter
        if (adapter == null || adapter.count == 0) {
            return 0
        }
        // Uses the same modulo as getCurrentItem, and returns 0 when there is no adapter or it is
        // empty.
        return position % adapter.count
    }

    override fun getAdapter(): PagerAdapter? {
        return if (realPagerAdapter != null) {
            realPagerAdapter!!
        } else super.getAdapter()
    }

    inner class CarousePagerAdapter : PagerAdapter() {
        override fun getItemPosition(obj: Any?): Int {
            // Makes notifyDataSetChanged drop and recreate every page, since wrapper positions
            // cannot be matched to the changed data.
            return PagerAdapter.POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup?, position: Int): Any {
            // The real adapter only sees indexes from 0 to count-1. With few items, the same index
            // can be live in several pages at once.
            return realPagerAdapter!!.instantiateItem(container, realPosition(position))
        }

        override fun destroyItem(container: ViewGroup?, position: Int, obj: Any?) {
            realPagerAdapter!!.destroyItem(container, realPosition(position), obj)
        }

        override fun isViewFromObject(view: View?, obj: Any?): Boolean {
            return realPagerAdapter!!.isViewFromObject(view, obj)
        }

        override fun getCount(): Int {
            // The count is 0 when nothing is set or the real adapter is empty, and
            // Integer.MAX_VALUE otherwise.
            return if (realPagerAdapter == null || realPagerAdapter!!.count == 0) 0 else Integer.MAX_VALUE
        }
    }

    /**
     * view item click listener
     */
    interface OnItemClickListener {

        fun onItemClick(viewPager: CarouselViewPager, position: Int)
    }

    companion object {

        val TAG = "CarouselViewPager"
    }
}
