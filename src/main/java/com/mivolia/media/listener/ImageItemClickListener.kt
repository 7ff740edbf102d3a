/*
 * Receives the adapter position of a tapped grid cell from ImageGridAdapter.
 */
package com.mivolia.media.listener

interface ImageItemClickListener {
    fun onItemClick(position: Int)
}
