/*
 * Shows a popup, sized to match its parent, that lists the folders held by FolderRepository, each
 * row showing a thumbnail from its first media, its name and its item count. Tapping a row selects
 * that folder in the repository, puts its name in the header text, dismisses the popup and then
 * calls the listener given to show. Tapping the header only dismisses the popup.
 */
package com.mivolia.media

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.mivolia.media.bean.Folder
import com.mivolia.media.provider.FolderRepository
import com.mivolia.media.util.ImageLoader

class FolderPopup(private val context: Context) {
    private val folders: ArrayList<Folder> = FolderRepository.getInstance().folders
    private var contentView: View? = View.inflate(context, R.layout.popup_folder_popup, null)
    /**
     * -1 is MATCH_PARENT for width and height; the final true makes the window focusable.
     */
    private val popupWindow: PopupWindow = PopupWindow(contentView, -1, -1, true)
    private var listener: OnFolderSelectedListener? = null

    interface OnFolderSelectedListener {
        fun OnFolderSelected()
    }

    init {
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.parseColor("#ffffff")))
        contentView!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        contentView!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = FolderAdapter()
        popupWindow.setAnimationStyle(R.style.popup_folder_anim)
        contentView!!.findViewById<TextView>(R.id.tvCenter).isSelected = true
        contentView!!.findViewById<TextView>(R.id.tvCenter).setOnClickListener { popupWindow.dismiss() }
    }

    /**
     * Each call replaces the listener, so only the one from the latest show gets the callback.
     */
    fun show(parent: View, listener: OnFolderSelectedListener) {
        this.listener = listener
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
    }

    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    inner class FolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            if (holder is FolderHolder) {
                // Folders with no first media get no image load for this row.
                if (folders[position].firstMedia != null) {
                    val media = folders[position].firstMedia
                    val view = holder.itemView.findViewById<ImageView>(R.id.ivFolder)
                    ImageLoader.load(media!!, view)
                }
                holder.itemView.findViewById<TextView>(R.id.tvFolder).text = folders[position].name
                // A count of 12 is shown as "(12)".
                holder.itemView.findViewById<TextView>(R.id.tvCount).text = "(" + folders[position].count + ")"
                // The handler captures this bind's position, so a rebind of the holder replaces it
                // with the new row's folder.
                holder.itemView.setOnClickListener {
                    run {
                        // Selection happens before the callback, so the listener already sees the
                        // new folder as selected.
                        FolderRepository.getInstance().select(folders[position])
                        contentView!!.findViewById<TextView>(R.id.tvCenter).text = folders[position].name
                        popupWindow.dismiss()
                        listener?.OnFolderSelected()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val itemView = ImageLoader.inflate(context, R.layout.item_folder, parent)
            return FolderHolder(itemView)
        }

        override fun getItemCount() = folders.size
    }

    /**
     * Holds no view references; rows look up their views by id on every bind.
     */
    class FolderHolder(view: View) : RecyclerView.ViewHolder(view)

}
