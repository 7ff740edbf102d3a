/*
 * Binds one folder's MediaItems to grid cells and mirrors the selection held by
 * SelectMediaProvider. Each bind asks the provider for the item's index in the selection, which
 * sets the check mark's state and number. The check mark toggles the item in the provider, and the
 * cell click reports its position to the listener. The adapter observes the provider from creation
 * and redraws every cell on each MediaEvent.
 */
package com.mivolia.media.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivolia.media.PickerBaseActivity
import com.mivolia.media.R
import com.mivolia.media.bean.MediaEvent
import com.mivolia.media.bean.MediaItem
import com.mivolia.media.listener.ImageItemClickListener
import com.mivolia.media.provider.SelectMediaProvider
import com.mivolia.media.util.ImageLoader
import java.util.Observable
import java.util.Observer

/**
 * The picker's grid of one folder. A tap on the picture opens the preview, a tap on the corner
 * mark selects or deselects the media; the mark shows the media's place in the selection.
 */
class ImageGridAdapter(private val context: Context, medias: ArrayList<MediaItem>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Observer {

    private var medias: List<MediaItem> = medias
    private var listener: ImageItemClickListener? = null
    private val provider = SelectMediaProvider.getInstance()

    init {
        provider.addObserver(this)
    }

    fun setOnImageItemClickListener(listener: ImageItemClickListener) {
        this.listener = listener
    }

    fun setMedias(medias: List<MediaItem>) {
        this.medias = medias
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ImageLoader.inflate(context, R.layout.item_image_grid, parent)
        val spanCount = (context as? PickerBaseActivity)?.getSpanCount() ?: 4
        // Cell height is the screen width divided by the column count; for example, 1080 px over 4
        // columns gives 270 px.
        view.layoutParams.height = context.resources.displayMetrics.widthPixels / spanCount
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = medias[position]
        ImageLoader.load(media, holder.itemView.findViewById<ImageView>(R.id.ivImage))
        holder.itemView.findViewById<ImageView>(R.id.ivVideo).visibility = if (media.isVideo) View.VISIBLE else View.GONE
        val check = holder.itemView.findViewById<TextView>(R.id.tvCheck)
        val index = provider.indexOf(media)
        check.isSelected = index >= 0
        // The mark shows a 1-based order: the third selected item shows 3, and unselected items
        // show nothing.
        check.text = if (index >= 0) (index + 1).toString() else ""
        check.setOnClickListener { provider.toggle(context as Activity, media) }
        // Uses the holder's position at click time, not at bind time, so it stays right after
        // items move.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = medias.size

    override fun update(o: Observable?, arg: Any?) {
        // Any selection change redraws the whole grid, since adding or removing one item renumbers
        // the others.
        if (arg is MediaEvent) notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
