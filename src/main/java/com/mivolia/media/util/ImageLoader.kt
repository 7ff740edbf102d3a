/*
 * Collects small view helpers: Glide loading of media images and layout inflation.
 */
package com.mivolia.media.util

import android.content.Context
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivolia.media.bean.MediaItem
import java.io.File

object ImageLoader {

    /**
     * Shows the picture of an image, or a frame of a video, from its local file.
     */
    @JvmStatic
    fun load(media: MediaItem, imageView: ImageView) {
        // The thumbnail path wins over the media path; with neither, the view is left untouched.
        val path = media.thumb ?: media.path ?: return
        // Glide loads in the background and also decodes a still frame from video files;
        // centerCrop fills the view and cuts off the overflow.
        Glide.with(imageView.context)
                .load(File(path))
                .apply(RequestOptions().centerCrop())
                .into(imageView)
    }

    /**
     * attachToRoot is false: parent only supplies layout params, and the caller adds the view.
     */
    @JvmStatic
    @JvmOverloads
    fun inflate(context: Context, @LayoutRes layout: Int, parent: ViewGroup? = null): View =
            LayoutInflater.from(context).inflate(layout, parent, false)
}
