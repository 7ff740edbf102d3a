/*
 * Keeps the current media selection in a process-wide Observable singleton, limited to a maximum
 * count. init resets the selection for each pick without notifying anyone. toggle is the one
 * change that notifies observers, each time with a MediaEvent holding the new selected state and
 * the media.
 */
package com.mivolia.media.provider

import android.app.Activity
import android.widget.Toast
import com.mivolia.media.bean.MediaEvent
import com.mivolia.media.bean.MediaItem
import java.util.Observable

/**
 * The picker's selection, shared by its screens and adapters. Each select or deselect is sent to
 * the observers as a [MediaEvent].
 */
class SelectMediaProvider private constructor() : Observable() {

    companion object {
        private val INSTANCE = SelectMediaProvider()

        @JvmStatic
        fun getInstance(): SelectMediaProvider = INSTANCE
    }

    val selectedMedias = ArrayList<MediaItem>()
    /**
     * Holds 9 until init sets another limit.
     */
    private var maxCount = 9
    private var canFinish = false

    /**
     * Starts a new pick of at most [maxCount] media, with [initial] already selected.
     */
    fun init(maxCount: Int, initial: List<MediaItem>?) {
        this.maxCount = maxCount
        // Initial items beyond the limit are dropped: with a limit of 3 and 5 given, the first 3
        // are kept. Null gives an empty selection.
        val kept = initial?.take(maxCount) ?: emptyList()
        selectedMedias.clear()
        selectedMedias.addAll(kept)
    }

    fun getMaxCount(): Int = maxCount

    fun getSelectedCount(): Int = selectedMedias.size

    fun setCanFinish(canFinish: Boolean) {
        this.canFinish = canFinish
    }

    /**
     * Membership and index rely on MediaItem's equals, through List.contains and indexOf.
     */
    fun isSelected(media: MediaItem): Boolean = selectedMedias.contains(media)

    fun indexOf(media: MediaItem): Int = selectedMedias.indexOf(media)

    /**
     * Returns true, and tells the user, when no more media may be picked: the selection is full
     * and the media at hand is not one of it ([isSelected] false).
     */
    fun checkCanPick(activity: Activity, isSelected: Boolean): Boolean {
        if (!isSelected && selectedMedias.size >= maxCount) {
            Toast.makeText(activity, "最多只能选择${maxCount}个", Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }

    /**
     * Selects an unselected media or deselects a selected one, within the limit.
     */
    fun toggle(activity: Activity, media: MediaItem) {
        val selected = isSelected(media)
        // A full selection blocks only adding; a deselect always goes through, because selected is
        // true.
        if (checkCanPick(activity, selected)) return
        if (selected) {
            selectedMedias.remove(media)
        } else {
            selectedMedias.add(media)
        }
        // Observable.notifyObservers sends nothing unless setChanged was called first.
        setChanged()
        notifyObservers(MediaEvent(!selected, media))
    }
}
