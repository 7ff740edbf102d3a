/*
 * Shows the current folder's media in a ViewPager of zoomable PhotoViews, one page per item,
 * starting at the index passed to start(). The list is read once from FolderRepository in
 * onCreate, and a missing folder gives an empty pager. Tapping any page closes the screen.
 */
package com.mivolia.media

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import com.mivolia.media.bean.MediaItem
import com.mivolia.media.provider.FolderRepository
import com.mivolia.media.util.ImageLoader
import uk.co.senab.photoview.PhotoView

/**
 * Full-screen, zoomable preview of the current folder's media, opened at one of them.
 */
class BigImageActivity : Activity() {

    companion object {
        private const val POSITION = "position"

        fun start(context: Activity, position: Int) {
            val intent = Intent(context, BigImageActivity::class.java)
            intent.putExtra(POSITION, position)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_big_image)
        val medias: List<MediaItem> = FolderRepository.getInstance().currentFolder?.medias ?: emptyList()
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = medias.size

            // Pages are keyed by the view itself, since instantiateItem returns the PhotoView it
            // added.
            override fun isViewFromObject(view: View, item: Any): Boolean = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val photoView = PhotoView(container.context)
                ImageLoader.load(medias[position], photoView)
                photoView.setOnClickListener { finish() }
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return photoView
            }

            // The pager calls this for pages beyond its offscreen limit; removing the view frees
            // it.
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        // Set after the adapter so the index applies to the loaded pages; the pager clamps an
        // index past the end, and 0 is used when none was passed.
        pager.currentItem = intent.getIntExtra(POSITION, 0)
    }
}
