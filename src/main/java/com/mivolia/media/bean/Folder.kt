/*
 * Holds one media folder's path, display name, optional cover item and its media list, with the
 * media count always taken from the list size.
 */
package com.mivolia.media.bean

/**
 *description  : 文件夹实体类
 *
 */
class Folder {
    var dir // 文件夹路径
            : String
    var name // 文件夹名
            : String
    var firstMedia // 文件夹第一张图
            : MediaItem? = null
    /**
     * The stored 0 is never read; the getter always returns the list size.
     */
    var count = 0 // 文件夹内图片数量
        get() = medias.size
    var medias: ArrayList<MediaItem> = ArrayList<MediaItem>()

    constructor(dir: String, name: String) {
        this.dir = dir
        this.name = name
    }

    constructor(dir: String, name: String, firstMedia: MediaItem) {
        this.dir = dir
        this.name = name
        this.firstMedia = firstMedia
    }

    /**
     * 添加媒体类型
     * @param media
     */
    fun addMedia(media: MediaItem, index: Int? = null) {
        // Media already present (by equals) is ignored. A null or negative index appends, and an
        // index past the size makes ArrayList.add throw.
        if (!medias.contains(media)) {
            if (index != null && index >= 0)
                medias.add(index, media)
            else medias.add(media)
        }
    }


    fun sort() {
        // Uses MediaItem's natural ordering.
        medias.sort()
    }

    fun clear() {
        // The non-null fields are reset to empty strings instead of null.
        this.dir = ""
        this.name = ""
        this.firstMedia = null
        this.medias.clear()
    }
}
