/*
 * A TextView whose visibility and selected state are switched from outside; INVISIBLE keeps its
 * layout space while it is hidden.
 */
package com.mivolia.media.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * The capture hint under the preview of RecordMediaActivity: hidden while recording, shown again
 * when a capture finishes.
 */
class SlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun hideSlide() {
        visibility = View.INVISIBLE
    }

    fun showSlide() {
        visibility = View.VISIBLE
    }

    /**
     * Marks whether a capture is finished.
     */
    fun setFinish(finish: Boolean) {
        // State-list drawables and colours on this view react to the selected state.
        isSelected = finish
    }
}
