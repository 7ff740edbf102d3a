/*
 * Runs the picker flow that its subclasses share. onCreate creates the permission helper and
 * observes SelectMediaProvider. The subclass then hands in its title, empty, reload and hint views
 * and calls initSavedState, which seeds the selection and loads the media behind the
 * read-permission request. After loading, the title shows the current folder and initData builds
 * the grid, and later folder switches and capture results update imageGridAdapter. Permission
 * results go to the helper, and onDestroy releases it and clears every provider observer.
 */
package com.mivolia.media

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.media.permission.PermissionHelper
import com.mivolia.media.adapter.ImageGridAdapter
import com.mivolia.media.bean.MediaItem
import com.mivolia.media.provider.FolderRepository
import com.mivolia.media.provider.SelectMediaProvider
import com.mivolia.media.util.Constants
import java.util.Observer

/**
 * The picker screen's frame: storage permission, loading the media, the folder switch, the
 * capture button and the result of RecordMediaActivity. The subclass binds its views and builds
 * the grid in [initData] once the media are loaded.
 */
abstract class PickerBaseActivity : Activity(), Observer {

    var imageGridAdapter: ImageGridAdapter? = null

    /**
     * The activity that waits for the picked media as its result; null when the picker was
     * started to hand the media on (PickerActivity.start).
     */
    val callerTarget: ComponentName?
        get() = callingActivity

    private var titleView: TextView? = null
    private var emptyView: View? = null
    private var reloadView: TextView? = null
    private var hintView: TextView? = null
    private var folderPopup: FolderPopup? = null
    private lateinit var permissionHelper: PermissionHelper

    abstract fun initData()

    abstract fun onPickerOk()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper = PermissionHelper(this)
        SelectMediaProvider.getInstance().addObserver(this)
    }

    /**
     * Grid columns; ImageGridAdapter divides the screen width by this to set each cell's height.
     */
    fun getSpanCount(): Int = 4

    fun setTitleView(view: TextView) {
        titleView = view
        view.setOnClickListener { showFolders() }
    }

    fun setEmptyView(view: View) {
        emptyView = view
    }

    fun setReloadView(view: TextView) {
        reloadView = view
        view.setOnClickListener { loadMedia() }
    }

    fun setHintView(view: TextView) {
        hintView = view
    }

    /**
     * Starts the selection from the intent (limit, media already picked), or from the state saved
     * before a restart, then loads the media.
     */
    @Suppress("UNCHECKED_CAST")
    fun initSavedState(savedInstanceState: Bundle?) {
        val keys = Constants.IntentKeys
        // A saved selection wins over the intent's initial one, so a restart keeps what the user
        // picked; anything that is not a List becomes null.
        val initial = (savedInstanceState?.getSerializable(keys.getSelectedKey())
                ?: intent.getSerializableExtra(keys.getInitialSelectKey())) as? List<MediaItem>
        // Defaults to at most 9 items when the intent carries no limit.
        SelectMediaProvider.getInstance().init(intent.getIntExtra(keys.getMaxSelectKey(), 9), initial)
        loadMedia()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(Constants.IntentKeys.getSelectedKey(), ArrayList(SelectMediaProvider.getInstance().selectedMedias))
    }

    private fun loadMedia() {
        // Shown before the request, so the hint and reload button stay unless the loading callback
        // below replaces them.
        showEmpty(getString(R.string.media_need_read_permission), true)
        permissionHelper.requestRead(Runnable {
            val repository = FolderRepository.getInstance()
            repository.load(this)
            val folder = repository.currentFolder!!
            titleView?.text = folder.name
            // With media present the empty panel is hidden; with none it keeps the no-media hint
            // but drops the reload button.
            if (folder.medias.isEmpty()) {
                showEmpty(getString(R.string.media_no_media), false)
            } else {
                emptyView?.visibility = View.GONE
            }
            // Called after every load, including each reload, so the subclass builds its grid with
            // the data ready.
            initData()
        })
    }

    private fun showEmpty(hint: String, canReload: Boolean) {
        emptyView?.visibility = View.VISIBLE
        hintView?.text = hint
        reloadView?.visibility = if (canReload) View.VISIBLE else View.GONE
    }

    private fun showFolders() {
        val repository = FolderRepository.getInstance()
        // There is nothing to choose before media are loaded, so no popup is created then.
        if (repository.folders.isEmpty()) return
        if (folderPopup == null) folderPopup = FolderPopup(this)
        folderPopup!!.show(window.decorView, object : FolderPopup.OnFolderSelectedListener {
            override fun OnFolderSelected() {
                // The callback carries no folder, so the title and grid are taken from the
                // repository's current folder after the choice.
                val folder = repository.currentFolder ?: return
                titleView?.text = folder.name
                imageGridAdapter?.setMedias(folder.medias)
            }
        })
    }

    /**
     * Takes a photo (true) or records a video (false) once the camera may be used.
     */
    fun openCapture(isCamera: Boolean) {
        val open = Runnable { RecordMediaActivity.startForResult(this, isCamera) }
        if (isCamera) permissionHelper.requestCamera(open) else permissionHelper.requestVideo(open)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, cancelled captures and results without data.
        if (requestCode == Constants.IntentKeys.getRequestCode() && resultCode == Activity.RESULT_OK && data != null) {
            val media = data.getSerializableExtra(Constants.IntentKeys.getMediaKey()) as? MediaItem ?: return
            val repository = FolderRepository.getInstance()
            // Inserted at the front of the first folder and of the current folder, which matches
            // the newest-first order.
            repository.folders.firstOrNull()?.addMedia(media, 0)
            repository.currentFolder?.addMedia(media, 0)
            imageGridAdapter?.notifyDataSetChanged()
            // Toggled in the provider afterwards, so a just-captured media, not yet in the
            // selection, becomes selected.
            SelectMediaProvider.getInstance().toggle(this, media)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the helper can finish the request it started in loadMedia or openCapture.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionHelper.release()
        // The adapters of this screen registered themselves too.
        SelectMediaProvider.getInstance().deleteObservers()
    }
}
