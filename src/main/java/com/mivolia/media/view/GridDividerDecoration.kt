/*
 * Spaces the cells of a RecyclerView grid by splitting each gap between neighbouring columns, so
 * every cell loses the same width, and paints bands of one colour around the cells. The Builder
 * collects the gap size, a colour resource resolved when it is set, outer offsets and the header
 * flag.
 */
package com.mivolia.media.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Even gaps of one colour between the cells of a grid, none along its outer edges (plus the given
 * outer offsets). With a header, the first item spans the row and gets no gap.
 */
class GridDividerDecoration private constructor(private val size: Int, color: Int,
                                                private val offsetX: Int, private val offsetY: Int,
                                                private val hasHeader: Boolean) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    class Builder(private val context: Context) {
        private var size = 0
        private var color = 0
        private var offsetX = 0
        private var offsetY = 0
        private var hasHeader = false

        fun setDividerSize(size: Int): Builder = apply { this.size = size }

        fun setColor(@ColorRes color: Int): Builder = apply { this.color = ContextCompat.getColor(context, color) }

        fun setOffsets(x: Int, y: Int): Builder = apply { offsetX = x; offsetY = y }

        fun setHasHeader(hasHeader: Boolean): Builder = apply { this.hasHeader = hasHeader }

        fun build(): GridDividerDecoration = GridDividerDecoration(size, color, offsetX, offsetY, hasHeader)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)
        // A view that is being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        if (hasHeader) {
            if (position == 0) return
            // Positions after the header are shifted so the grid counts from 0.
            position--
        }
        // Any other layout manager is treated as a single column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // Example with size 10 and 3 columns: the lefts are 0, 3, 6 and the rights 7, 4, 0, so
        // each column loses 7 and every inner gap is 10. The division is integer division.
        outRect.left = offsetX + column * size / spanCount
        outRect.right = offsetX + size - (column + 1) * size / spanCount
        // The first row gets only the outer offset; each later row gets a gap above it.
        outRect.top = if (position < spanCount) offsetY else size + offsetY
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = child.left.toFloat()
            val right = child.right.toFloat()
            // Band above the child, widened by size on both sides to reach the corners.
            c.drawRect(left - size, child.top.toFloat() - size, right + size, child.top.toFloat(), paint)
            // Band along the right side of the child, at its full height.
            c.drawRect(right, child.top.toFloat(), right + size, child.bottom.toFloat(), paint)
        }
    }
}
