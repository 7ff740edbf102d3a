/*
 * Shows the current media selection as a list of thumbnails, plus one trailing blank numbered slot
 * while the selection is non-empty and below the provider's max count. The constructor copies the
 * starting list and registers this adapter as an observer of the SelectMediaProvider singleton.
 * Each add or remove MediaEvent then updates the local copy in update, sends fine-grained
 * RecyclerView notifications for the item and the blank slot, and finally calls the optional
 * OnUpdateMoveListener.
 */
package com.mivolia.media.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivolia.media.R
import com.mivolia.media.bean.MediaEvent
import com.mivolia.media.bean.MediaItem
import com.mivolia.media.provider.SelectMediaProvider
import com.mivolia.media.util.ImageLoader
import java.util.Observable
import java.util.Observer

/**
 *description  : 底部已选列表的adapter
 *
 */
class ImageSelectedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>,
    Observer {

    /**
     * Local copy of the selection; after construction it changes only through update.
     */
    private val medias: ArrayList<MediaItem> = ArrayList()
    private val context: Context

    constructor(context: Context, list: List<MediaItem>) {
        medias.addAll(list)
        this.context = context
        SelectMediaProvider.getInstance().addObserver(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ImageLoader.inflate(context, R.layout.image_seleted_item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position one past the last media is the blank slot, which exists only when
        // getItemCount adds one. It shows its 1-based number, so with 3 selected it shows "4".
        if (position == medias.size) {
            holder.itemView.findViewById<TextView>(R.id.tv_blank).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_blank).text = (position + 1).toString()
            holder.itemView.findViewById<ImageView>(R.id.ivVideo).visibility = View.GONE
        } else {
            val item = medias[position]
            val imageView = holder.itemView.findViewById<ImageView>(R.id.ivImage)
            ImageLoader.load(item, imageView)
            holder.itemView.findViewById<TextView>(R.id.tv_blank).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivVideo).visibility =
                    if (medias[position].isVideo) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int {
        // With max 9: 0 selected gives 0 items, 3 gives 4 (one blank slot), and 9 gives 9 (no
        // blank slot).
        return if (medias.size < SelectMediaProvider.getInstance().getMaxCount() && medias.size != 0)
            medias.size + 1
        else medias.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun update(o: Observable?, arg: Any?) {
        if (o is SelectMediaProvider && arg is MediaEvent) {
            if (arg.isAdd()) {
                medias.add(arg.getMediaItem())
                // 插入的时候显示最后Item为未选中图片，第一次替换，第二次插入新位置
                // A first media that fills the list at once had no blank slot to replace.
                if (medias.size == itemCount && medias.size > 1) {
                    // itemCount already counts the new item, so equality means the list just
                    // reached max count. The old blank slot at the end is dropped before the new
                    // item is inserted.
                    notifyItemRemoved(itemCount - 1)
                }
                notifyItemInserted(medias.size - 1)
                // 如果未到达阈值则刷新未选中Item
                if (medias.size == itemCount - 1) {
                    // For the first item the count goes from 0 to 2, so the blank slot is also
                    // new. Otherwise the blank slot shifted and its number must be redrawn.
                    if (medias.size == 1) {
                        notifyItemInserted(itemCount - 1)
                    } else {
                        notifyItemChanged(itemCount - 1)
                    }
                }
            } else {
                // The index is read before removal because the removal notification needs the old
                // position.
                val index = medias.indexOf(arg.getMediaItem())
                medias.remove(arg.getMediaItem())
                notifyItemRemoved(index)
                // 如果删减后为阈值-1则插入Item为未选中图片
                if (medias.size == SelectMediaProvider.getInstance().getMaxCount() - 1) {
                    notifyItemInserted(itemCount - 1)
                }

                // An empty selection has no blank slot either, so the last remaining slot at 0
                // goes. Otherwise the blank slot's number is refreshed.
                if (medias.size == 0) {
                    notifyItemRemoved(0)
                } else {
                    notifyItemChanged(itemCount - 1)
                }

            }
            // Runs after every add or remove event, once the notifications are sent.
            listener?.onUpdateMove()
        }
    }

    fun setOnUpdateMoveListener(listener: OnUpdateMoveListener) {
        this.listener = listener;
    }

    private var listener: OnUpdateMoveListener? = null

    interface OnUpdateMoveListener {
        fun onUpdateMove()
    }
}
