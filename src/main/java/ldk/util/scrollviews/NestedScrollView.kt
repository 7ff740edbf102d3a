/*
 * Adds to the support NestedScrollView a public call that scrolls vertically by a given amount
 * outside touch handling.
 */
package ldk.util.scrollviews

import android.content.Context
import android.util.AttributeSet

/**
 * The v4 NestedScrollView that a [TwoChildScrollView] can scroll by hand.
 */
class NestedScrollView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : android.support.v4.widget.NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Scrolls by [deltaY] within the content, as a drag would.
     */
    fun fakeScrollBy(deltaY: Int) {
        scrollBy(0, deltaY)
    }
}
