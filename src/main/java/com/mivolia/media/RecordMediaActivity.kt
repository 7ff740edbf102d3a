/*
 * Captures either a photo or a video through a MediaSurfaceView driven by a VideoRecordBtn, and
 * returns the result to the activity that launched it. startForResult puts the camera flag in the
 * intent, and onCreate reads it back, defaulting to photo mode. changeMediaType then copies the
 * flag into the button and the surface. Record-button callbacks start or stop video or take a
 * photo, and the surface's listener shows the preview and switches the controls through
 * resetView(true). Ok returns the media with RESULT_OK, Cancel deletes the file, and Back returns
 * to capture. Lifecycle calls are forwarded to the surface and button, and views are looked up by
 * id on every use.
 */
package com.mivolia.media

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calnolor.android.utils.DensityUtils
import com.calnolor.android.utils.StatusBarUtils
import com.media.permission.dialog.DialogManager
import com.mivolia.media.util.Constants
import com.mivolia.media.util.ImageLoader
import com.mivolia.media.media.FocusView
import com.mivolia.media.media.MediaSurfaceView
import com.mivolia.media.media.VideoRecordBtn
import com.mivolia.media.media.deleteMediaFile
import com.mivolia.media.view.SlideView
import java.io.Serializable

class RecordMediaActivity : Activity(), VideoRecordBtn.OnRecordListener {
    /**
     * false video
     */
    var isCamera = false

    /**
     * 系统弹框
     */
    private var dialogUtils: DialogManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏
        setContentView(View.inflate(this, R.layout.activity_record_media, null))
        StatusBarUtils.setTranslucent(this)
        window.setFormat(PixelFormat.TRANSLUCENT)
        findViewById<VideoRecordBtn>(R.id.btnRecord).setOnRecordListener(this)
        dialogUtils = DialogManager(this)
        //获取传入的值
        isCamera = intent.getBooleanExtra(Constants.IntentKeys.getCameraKey(), true)
        //摄像机
        findViewById<ImageView>(R.id.ivSwitch).visibility = if (findViewById<MediaSurfaceView>(R.id.surfaceView).camerasCount > 1) View.VISIBLE else View.GONE
        // This must run before resetView, because resetView reads isCamera to choose the Back
        // label and whether the record button stays visible.
        changeMediaType(isCamera)
        //滑动操作
        if (!isCamera) {
            // In video mode the slide control starts hidden.
            findViewById<SlideView>(R.id.slideView).hideSlide()
        }
        initListener()
        resetView(false)
    }

    /**
     * In photo mode nothing is captured here; the photo is taken in onRecordFinish when the press
     * ends.
     */
    override fun onRecordStart() {
        findViewById<TextView>(R.id.tvVideoHint).visibility = View.INVISIBLE
        findViewById<MediaSurfaceView>(R.id.surfaceView).visibility = View.VISIBLE
        if (!isCamera) {
            findViewById<MediaSurfaceView>(R.id.surfaceView).startVideo()
        }
    }

    /**
     * The hint is shown again only in video mode, where another recording can follow.
     */
    override fun onRecordFinish() {
        findViewById<TextView>(R.id.tvVideoHint).visibility = if (!isCamera) View.VISIBLE else View.INVISIBLE
        if (isCamera) {
            findViewById<MediaSurfaceView>(R.id.surfaceView).takePhoto()
        } else {
            findViewById<MediaSurfaceView>(R.id.surfaceView).stopVideo()
        }
    }

    fun initListener() {
        findViewById<MediaSurfaceView>(R.id.surfaceView).setOnMediaFinishListener(object : MediaSurfaceView.OnMediaFinishListener {
            override fun onMediaReady() {
                findViewById<ImageView>(R.id.ivPreview).visibility = View.VISIBLE
                // This relies on the surface having set media before it reports ready; a null
                // media throws here.
                val uri = findViewById<MediaSurfaceView>(R.id.surfaceView).media!!
                ImageLoader.load(uri, findViewById(R.id.ivPreview))
            }

            override fun onMediaStart() {
                findViewById<SlideView>(R.id.slideView).hideSlide()
            }

            override fun onFocus(event: MotionEvent) {
                handleFoucs(event)
            }

            override fun onFocusHide() {
                findViewById<FocusView>(R.id.focusView).visibility = View.INVISIBLE
            }

            // Capture is done, so the controls switch to the review layout (Back and Ok).
            override fun onMediaFinish() {
                resetView(true)
                findViewById<SlideView>(R.id.slideView).showSlide()
            }
        })
        // Back discards the current preview, clears the slide's finished flag and restores the
        // capture layout, without deleting the file.
        findViewById<TextView>(R.id.tvBack).setOnClickListener {
            //返回
            if (findViewById<MediaSurfaceView>(R.id.surfaceView).isPreviewShowing()) {
                findViewById<ImageView>(R.id.ivPreview).visibility = View.GONE
            }
            findViewById<MediaSurfaceView>(R.id.surfaceView).resetPreview()
            findViewById<SlideView>(R.id.slideView).setFinish(false)
            resetView(false)
        }
        // The return value of deleteMediaFile is written back, so the surface's mediaFile matches
        // what remains on disk.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            //取消
            findViewById<MediaSurfaceView>(R.id.surfaceView).mediaFile = deleteMediaFile(findViewById<MediaSurfaceView>(R.id.surfaceView).mediaFile)
            finish()
        }
        // Asks the media scanner to index the file, then returns media inside the launching
        // intent, so the camera-flag extra travels back with it.
        findViewById<TextView>(R.id.tvOk).setOnClickListener {
            //确定
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(findViewById<MediaSurfaceView>(R.id.surfaceView).mediaFile)))
            intent.putExtra(Constants.IntentKeys.getMediaKey(), findViewById<MediaSurfaceView>(R.id.surfaceView).media!! as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<ImageView>(R.id.ivFlash).setOnClickListener {
            findViewById<MediaSurfaceView>(R.id.surfaceView).toggleFlash(findViewById(R.id.ivFlash))
        }
        findViewById<ImageView>(R.id.ivSwitch).setOnClickListener {
            findViewById<MediaSurfaceView>(R.id.surfaceView).switchCamera(findViewById(R.id.ivFlash))
        }
    }

    /**
     * change mediatype
     */
    fun changeMediaType(isCamera: Boolean) {
        // Keeps the activity, button and surface flags in sync; the flash mode is applied after
        // setCamera so it follows the selected mode.
        this.isCamera = isCamera
        findViewById<VideoRecordBtn>(R.id.btnRecord).isCamera = isCamera
        findViewById<MediaSurfaceView>(R.id.surfaceView).setCamera(isCamera)
        findViewById<MediaSurfaceView>(R.id.surfaceView).setFlashMode(findViewById(R.id.ivFlash))
    }

    /**
     * update view
     */
    fun resetView(isFinish: Boolean) {
        // With isFinish false, Cancel, Switch and the record button are shown, Back is hidden and
        // Ok is INVISIBLE so it keeps its space. With isFinish true, Back and Ok are shown, and
        // the record button stays only in video mode. Back reads "重拍" only for a finished photo.
        findViewById<TextView>(R.id.tvCancel).visibility = if (isFinish) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.ivSwitch).visibility = if (isFinish) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvBack).visibility = if (isFinish) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvBack).text = if (isFinish && isCamera) "重拍" else "返回"
        findViewById<VideoRecordBtn>(R.id.btnRecord).visibility = if (!isFinish || !isCamera) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvOk).visibility = if (isFinish) View.VISIBLE else View.INVISIBLE
    }

    /**
     * focus
     */
    fun handleFoucs(event: MotionEvent): Boolean {
        // The touch point is treated as the focus view's centre and clamped so the view stays on
        // screen and above llBottom; half the view's width (integer division) is used as the
        // margin on both axes.
        var x = event.x
        var y = event.y
        val width = DensityUtils.getScreenWidth(this)
        // Taps on or below the bottom bar are ignored, and false tells the caller no focus was
        // shown.
        if (y > findViewById<LinearLayout>(R.id.llBottom).top) {
            return false
        }
        findViewById<FocusView>(R.id.focusView).visibility = View.VISIBLE
        // Example: with a focus width of 100 and a screen width of 1080, a tap at x=20 becomes 50
        // and a tap at x=1070 becomes 1030.
        if (x < findViewById<FocusView>(R.id.focusView).width / 2) {
            x = (findViewById<FocusView>(R.id.focusView).width / 2).toFloat()
        }
        if (x > width - findViewById<FocusView>(R.id.focusView).width / 2) {
            x = (width - findViewById<FocusView>(R.id.focusView).width / 2).toFloat()
        }
        if (y < findViewById<FocusView>(R.id.focusView).width / 2) {
            y = (findViewById<FocusView>(R.id.focusView).width / 2).toFloat()
        }
        if (y > findViewById<LinearLayout>(R.id.llBottom).top - findViewById<FocusView>(R.id.focusView).width / 2) {
            y = (findViewById<LinearLayout>(R.id.llBottom).top - findViewById<FocusView>(R.id.focusView).width / 2).toFloat()
        }
        // The centre is converted to the top-left position, using the width for x and the height
        // for y.
        findViewById<FocusView>(R.id.focusView).x = x - findViewById<FocusView>(R.id.focusView).width / 2
        findViewById<FocusView>(R.id.focusView).y = y - findViewById<FocusView>(R.id.focusView).height / 2
        val animatorX = ObjectAnimator.ofFloat(findViewById<FocusView>(R.id.focusView), "scaleX", 1f, 0.7f)
        val animatorY = ObjectAnimator.ofFloat(findViewById<FocusView>(R.id.focusView), "scaleY", 1f, 0.7f)
        val alpha = ObjectAnimator.ofFloat(findViewById<FocusView>(R.id.focusView), "alpha", 1f, 0.3f, 1f, 0.3f, 1f, 0.3f, 1f)
        val animatorSet = AnimatorSet()
        // The scale shrink (1 to 0.7 on both axes together) plays first, then the alpha blinks
        // three times. The duration of 400 applies to each child animation, so the whole sequence
        // lasts about 800 ms.
        animatorSet.play(animatorX).with(animatorY).before(alpha)
        animatorSet.duration = 400
        animatorSet.start()
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed to the record button, which takes part in the permission
        // flow.
        findViewById<VideoRecordBtn>(R.id.btnRecord).onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Camera preview state follows the activity's visibility through resume and pause.
        findViewById<MediaSurfaceView>(R.id.surfaceView).resume(this)
    }

    override fun onPause() {
        super.onPause()
        findViewById<MediaSurfaceView>(R.id.surfaceView).pause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<VideoRecordBtn>(R.id.btnRecord).release()
        // The button is released before the camera.
        findViewById<MediaSurfaceView>(R.id.surfaceView).releaseCamera()
        // The dialog manager is created in onCreate, so the check only matters if destruction
        // happens before that.
        if (dialogUtils != null) {
            dialogUtils!!.dismissAll()
        }
    }

    companion object {
        /**
         * 启动拍照
         */
        fun startForResult(context: Activity, isCamera: Boolean) {
            // The caller receives the outcome in onActivityResult with the request code from
            // Constants, and the media is stored under the media key.
            val intent = Intent(context, RecordMediaActivity::class.java)
            intent.putExtra(Constants.IntentKeys.getCameraKey(), isCamera)
            context.startActivityForResult(intent, Constants.IntentKeys.getRequestCode())
        }
    }
}
