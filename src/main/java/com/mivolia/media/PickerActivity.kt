/*
 * Media picker screen that shows the current folder's media in a grid and the chosen items in a
 * horizontal strip, both backed by the shared SelectMediaProvider singleton. Callers open it
 * through the companion methods, which put the max count and either a bundle with a target class
 * name or an initial selection into the intent. onCreate wires the views, reads those extras and
 * restores saved state, and the initData override attaches the adapters. update keeps the confirm
 * button label in step with the selection count. onPickerOk either hands the selection back as a
 * result or forwards it to the named activity.
 */
package com.mivolia.media

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import ldk.util.logger.Logger
import com.calnolor.android.utils.DensityUtils
import com.calnolor.android.utils.StatusBarUtils
import com.mivolia.media.adapter.ImageGridAdapter
import com.mivolia.media.adapter.ImageSelectedAdapter
import com.mivolia.media.bean.MediaEvent
import com.mivolia.media.bean.MediaItem
import com.mivolia.media.listener.ImageItemClickListener
import com.mivolia.media.provider.FolderRepository
import com.mivolia.media.provider.SelectMediaProvider
import com.mivolia.media.util.Constants
import com.mivolia.media.view.GridDividerDecoration
import java.io.Serializable
import java.util.Observable

class PickerActivity : PickerBaseActivity() {

    companion object {

        /**
         * Intent extra key for the name of the activity that receives the selection in forward
         * mode.
         */
        private var CLASSNAME = "className"

        /**
         * Forward mode: when picking is confirmed, the selection is added to this bundle and sent
         * to the className activity, not returned as a result.
         */
        fun start(context: Activity, maxSelect: Int, bundle: Bundle, className: String) {
            val intent = Intent(context, PickerActivity::class.java)
            intent.putExtra(Constants.IntentKeys.getMaxSelectKey(), maxSelect)
            intent.putExtra(Constants.IntentKeys.getBundleKey(), bundle)
            intent.putExtra(CLASSNAME, className)
            context.startActivity(intent)
        }

        /**
         * Result mode: the selection comes back to this activity through onActivityResult, with
         * the request code from Constants.
         */
        fun startForResult(context: Activity, maxSelect: Int, initialSelect: ArrayList<MediaItem>) {
            val intent = Intent(context, PickerActivity::class.java)
            intent.putExtra(Constants.IntentKeys.getMaxSelectKey(), maxSelect)
            intent.putExtra(Constants.IntentKeys.getInitialSelectKey(), initialSelect)
            context.startActivityForResult(intent, Constants.IntentKeys.getRequestCode())
        }

        /**
         * Same as the Activity variant, but the result is delivered to the fragment.
         */
        fun startForResult(fragment: Fragment, maxSelect: Int, initialSelect: ArrayList<MediaItem>) {
            val intent = Intent(fragment.activity, PickerActivity::class.java)
            intent.putExtra(Constants.IntentKeys.getMaxSelectKey(), maxSelect)
            intent.putExtra(Constants.IntentKeys.getInitialSelectKey(), initialSelect)
            fragment.startActivityForResult(intent, Constants.IntentKeys.getRequestCode())
        }

    }

    /**
     * Both fields are read from the intent in onCreate and stay null when the screen is launched
     * through startForResult.
     */
    private var bundle:Bundle? = null
    private var className:String? = null

    private var selectedAdapter: ImageSelectedAdapter? = null

    /**
     * This is a process-wide singleton, so the selection state is shared with other screens and is
     * not owned by this activity.
     */
    private var imageSelector: SelectMediaProvider = SelectMediaProvider.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setup(this)

        setContentView(R.layout.activity_picker)

        // Logs only if an adapter is already set at this point, because initData is where it gets
        // assigned.
        imageGridAdapter?.let {
            Logger.info("PickerActivity", "$imageGridAdapter")
        }

        findViewById<RecyclerView>(R.id.recyclerViewAll).layoutManager = GridLayoutManager(this, getSpanCount())
        findViewById<RecyclerView>(R.id.recyclerViewAll).addItemDecoration(
                GridDividerDecoration.Builder(this)
                        .setDividerSize(DensityUtils.dp2px(this, 5f))
                        .setColor(R.color.white)
                        .setOffsets(0, 0)
                        .setHasHeader(false)
                        .build())

        findViewById<RecyclerView>(R.id.recyclerViewSelected).layoutManager = LinearLayoutManager(this, android.support.v7.widget.RecyclerView.HORIZONTAL, false)

        //设置recyclerView 自身不成为焦点
        findViewById<RecyclerView>(R.id.recyclerViewSelected).isFocusable = false
        // Capture opens only when checkCanPick returns false; the flag passed to openCapture is
        // true for the camera and false for video.
        findViewById<TextView>(R.id.ivCamera).setOnClickListener { v ->
            if (!imageSelector.checkCanPick(this, false)) { openCapture(true) }
        }
        findViewById<TextView>(R.id.ivVideo).setOnClickListener { v ->
            if (!imageSelector.checkCanPick(this, false)) { openCapture(false) }
        }

        // Hands the title, empty, reload and hint views to the base class before state restore and
        // data loading can use them.
        baseView()
        //旧页面穿递过来的数据处理
        bundle = this.intent.getBundleExtra(Constants.IntentKeys.getBundleKey())
        className = this.intent.getStringExtra(CLASSNAME)

        initListener()
        initSavedState(savedInstanceState)


        val pickerButton = findViewById<TextView>(R.id.btnPickOk)
        // The label reads Done when something is selected and Skip otherwise, and update applies
        // the same rule.
        pickerButton.text = if (imageSelector.getSelectedCount() > 0) "完成" else "跳过"
        // Finishing is enabled only when the max count is exactly 6.
        imageSelector.setCanFinish(imageSelector.getMaxCount() == 6)
    }

    private fun baseView() {
        setTitleView(findViewById<TextView>(R.id.tvCenter))
        setEmptyView(findViewById<LinearLayout>(R.id.emptyView))
        setReloadView(findViewById<TextView>(R.id.tvReload))
        setHintView(findViewById<TextView>(R.id.tvHint))
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvLeft).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnPickOk).setOnClickListener { onPickerOk() }
    }

    override fun initData() {

        //set imageGridAdapter here
        imageGridAdapter = ImageGridAdapter(this, FolderRepository.getInstance().currentFolder!!.medias)
        findViewById<RecyclerView>(R.id.recyclerViewAll).adapter = imageGridAdapter

        selectedAdapter = ImageSelectedAdapter(this, imageSelector.selectedMedias)
        findViewById<RecyclerView>(R.id.recyclerViewSelected).adapter = selectedAdapter

        imageGridAdapter!!.setOnImageItemClickListener(object : ImageItemClickListener {
            override fun onItemClick(position: Int) {
                BigImageActivity.start(this@PickerActivity, position)
            }
        })

        // After a move in the selected strip, scrolls to the last item: with 3 items it goes to
        // position 2, and an empty strip is left alone.
        selectedAdapter?.setOnUpdateMoveListener(object : ImageSelectedAdapter.OnUpdateMoveListener{
            override fun onUpdateMove() {
                val cnt = selectedAdapter!!.itemCount
                if(cnt > 0){
                    findViewById<RecyclerView>(R.id.recyclerViewSelected)
                            .scrollToPosition(cnt - 1)
                }
            }

        })
    }

    override fun update(o: Observable?, arg: Any?) {
        if (o is SelectMediaProvider) {
            if (arg is MediaEvent) {
                // The label is recomputed from the selected count on any MediaEvent, whatever the
                // event carries.
                findViewById<TextView>(R.id.btnPickOk).text = if (imageSelector.getSelectedCount() > 0) "完成" else "跳过"
            }
        }
    }

    override fun onPickerOk() {
        // When callerTarget is set, the selection is returned through setResult on this activity's
        // own launch intent.
        if (callerTarget != null) {
            intent.putExtra(Constants.IntentKeys.getSelectedKey(), SelectMediaProvider.getInstance().selectedMedias as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // This branch needs the className and bundle extras that only start provides.
            val mIntent = Intent(this, Class.forName(className))
            // The shared selection list is cast to Serializable and placed in the caller's bundle
            // under the selected key.
            bundle!!.putSerializable(Constants.IntentKeys.getSelectedKey(), SelectMediaProvider.getInstance().selectedMedias as Serializable)
            mIntent.putExtra(Constants.IntentKeys.getBundleKey(), bundle)
            startActivity(mIntent)
            finish()
        }
    }
}
