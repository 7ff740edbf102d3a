/*
 * Carries the changed item and whether it was added; ImageGridAdapter checks only the event's
 * type.
 */
package com.mivolia.media.bean

/**
 * Sent by SelectMediaProvider to its observers when a media is selected (add) or deselected.
 */
class MediaEvent(private val add: Boolean, private val mediaItem: MediaItem) {

    fun isAdd(): Boolean = add

    fun getMediaItem(): MediaItem = mediaItem
}
