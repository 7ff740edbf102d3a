/*
 * Serializable so it can travel in intents and saved state. Equality and hashing use only the
 * path, so differences in id, type or size are ignored, and two null paths count as equal.
 */
package com.mivolia.media.bean

import java.io.Serializable

/**
 * One picked or captured image or video. Two items are the same media when their paths are equal.
 * Sorted newest first by [time].
 */
class MediaItem(var id: String?, var path: String?, var thumb: String?, var type: MediaType, var duration: Long)
    : Serializable, Comparable<MediaItem> {

    enum class MediaType { IMG, VIDEO }

    var width: Int = 0
    var height: Int = 0
    /** when the media was added, in seconds */
    var time: Long = 0

    val isVideo: Boolean
        get() = type == MediaType.VIDEO

    /**
     * The reversed comparison puts larger times first, so times 200 and 100 sort as 200, 100.
     */
    override fun compareTo(other: MediaItem): Int = other.time.compareTo(time)

    override fun equals(other: Any?): Boolean = other is MediaItem && other.path == path

    override fun hashCode(): Int = path?.hashCode() ?: 0

    override fun toString(): String = "MediaItem(path=$path, type=$type)"
}
