/*
 * Queries MediaStore for images and videos, merges them into one list, and groups them into an
 * all-media folder plus one folder per parent directory, kept in a process-wide singleton. folders
 * and currentFolder are empty until load runs; select only changes currentFolder. Directory
 * folders keep insertion order, so they appear in the order their first media was met.
 */
package com.mivolia.media.provider

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.mivolia.media.bean.Folder
import com.mivolia.media.bean.MediaItem
import java.io.File

/**
 * The images and videos of the device's MediaStore, as one folder of all media followed by one
 * folder for each directory.
 */
class FolderRepository private constructor() {

    companion object {
        private val INSTANCE = FolderRepository()

        @JvmStatic
        fun getInstance(): FolderRepository = INSTANCE
    }

    val folders = ArrayList<Folder>()
    var currentFolder: Folder? = null

    fun select(folder: Folder) {
        currentFolder = folder
    }

    /**
     * Reads every image and video again; the folder of all media becomes the current one.
     */
    fun load(context: Context) {
        val all = Folder("", "图片和视频")
        val byDir = LinkedHashMap<String, Folder>()
        val medias = ArrayList<MediaItem>()
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaItem.MediaType.IMG, medias)
        // Images are queried before videos, so before sorting the list holds all images and then
        // all videos, each group newest first.
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaItem.MediaType.VIDEO, medias)
        for (media in medias) {
            all.addMedia(media)
            // Media whose path has no parent directory appear only in the all-media folder.
            val dir = File(media.path).parentFile ?: continue
            // Folders are keyed by full directory path, so two directories with the same name
            // still become separate folders.
            byDir.getOrPut(dir.path) { Folder(dir.path, dir.name) }.addMedia(media)
        }
        // Clearing here replaces the results of an earlier load instead of appending to them.
        folders.clear()
        folders.add(all)
        folders.addAll(byDir.values)
        for (folder in folders) {
            folder.sort()
            // firstMedia is taken after sorting, so it is the first item in sorted order, or null
            // for an empty folder.
            folder.firstMedia = folder.medias.firstOrNull()
        }
        currentFolder = all
    }

    private fun query(context: Context, uri: Uri, type: MediaItem.MediaType, out: MutableList<MediaItem>) {
        val video = type == MediaItem.MediaType.VIDEO
        // The columns are read by position below: 0 id, 1 path, 2 date added, 3 width, 4 height,
        // and 5 duration for video or size otherwise.
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, if (video) MediaStore.Video.VideoColumns.DURATION else MediaStore.MediaColumns.SIZE)
        // A null cursor adds nothing for this media type.
        val cursor: Cursor = context.contentResolver.query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC") ?: return
        cursor.use {
            while (it.moveToNext()) {
                // Rows without a file path are skipped.
                val path = it.getString(1) ?: continue
                // Only videos carry a duration; images get 0.
                val media = MediaItem(it.getString(0), path, null, type, if (video) it.getLong(5) else 0L)
                // DATE_ADDED is in seconds since the epoch.
                media.time = it.getLong(2)
                media.width = it.getInt(3)
                media.height = it.getInt(4)
                out.add(media)
            }
        }
    }
}
