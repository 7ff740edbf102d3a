/*
 * Drives the android.hardware.Camera for a SurfaceView. The camera opens once the surface exists
 * and is released when the surface is destroyed or the host pauses. A capture writes a new file,
 * fills mediaFile and media, sets previewShowing so the still frame stays on screen, and then
 * reports through the listener; resetPreview deletes that file and restarts the live preview.
 * While recording, the camera is unlocked and lent to a MediaRecorder, and stopVideo locks it
 * back. Camera calls made in the wrong state throw RuntimeException, which most methods log
 * instead of rethrowing.
 */
package com.mivolia.media.media

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.ImageView
import com.media.permission.StorageHelper
import com.mivolia.media.bean.MediaItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The camera preview of RecordMediaActivity on android.hardware.Camera: takes a photo or records
 * a video into a new file ([mediaFile], described by [media]), switches between the cameras,
 * switches the flash and focuses where the user taps.
 */
class MediaSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : SurfaceView(context, attrs), SurfaceHolder.Callback {

    interface OnMediaFinishListener {
        /** the captured media can be shown */
        fun onMediaReady()

        /** recording started */
        fun onMediaStart()

        fun onFocus(event: MotionEvent)

        fun onFocusHide()

        /** the capture is over, successful or not */
        fun onMediaFinish()
    }

    companion object {
        private const val TAG = "MediaSurfaceView"
    }

    /**
     * Read from the platform on every access; switchCamera needs at least 2 cameras.
     */
    val camerasCount: Int
        get() = Camera.getNumberOfCameras()

    var media: MediaItem? = null
    /**
     * Set only after a capture succeeds; resetPreview and a failed stop delete the file and clear
     * this reference.
     */
    var mediaFile: File? = null

    private var camera: Camera? = null
    /**
     * Passed to both Camera.open and CamcorderProfile.get; switchCamera swaps it between the back
     * and front values.
     */
    private var cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
    /**
     * Picks the flash mode in applyFlash: ON for photos, TORCH for video.
     */
    private var isCamera = true
    private var flashOn = false
    private var surfaceReady = false
    /**
     * True while a captured still or a stopped video is on screen instead of the live preview; it
     * blocks tap-to-focus and keeps openCamera from starting the preview.
     */
    private var previewShowing = false
    private var recorder: MediaRecorder? = null
    /**
     * Wall-clock start of the recording, from which stopVideo derives media.duration in
     * milliseconds.
     */
    private var recordStart = 0L
    private var listener: OnMediaFinishListener? = null
    /**
     * A single Runnable instance, so removeCallbacks can cancel a hide that is already pending.
     */
    private val hideFocus = Runnable { listener?.onFocusHide() }

    init {
        holder.addCallback(this)
    }

    fun setOnMediaFinishListener(listener: OnMediaFinishListener) {
        this.listener = listener
    }

    /**
     * Photo mode (true) or video mode (false).
     */
    fun setCamera(isCamera: Boolean) {
        this.isCamera = isCamera
    }

    fun isPreviewShowing(): Boolean = previewShowing

    override fun surfaceCreated(holder: SurfaceHolder) {
        // surfaceReady lets resume reopen the camera only when there is a surface to preview on.
        surfaceReady = true
        openCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        releaseCamera()
    }

    fun resume(activity: Activity) {
        // Covers a return from pause while the surface survived: surfaceCreated will not run
        // again, so the camera is reopened here.
        if (surfaceReady && camera == null) openCamera()
    }

    fun pause(activity: Activity) {
        // An active recording is stopped first, so its file is finished before the camera goes
        // away.
        if (recorder != null) stopVideo()
        releaseCamera()
    }

    private fun openCamera() {
        // Camera.open throws if this process already holds the camera, so an open instance is kept
        // as it is.
        if (camera != null) return
        try {
            val opened = Camera.open(cameraId) ?: return
            camera = opened
            // Rotates the preview by 90 degrees for a portrait screen.
            opened.setDisplayOrientation(90)
            // Flash settings belong to the Camera object, so each newly opened camera gets them
            // again.
            applyFlash()
            opened.setPreviewDisplay(holder)
            // While a captured result is shown, the preview stays stopped so the still frame is
            // not replaced.
            if (!previewShowing) opened.startPreview()
        } catch (e: Exception) {
            // no camera, or no permission yet
            Log.e(TAG, "openCamera ${e.message}", e)
            // Releasing clears a partly set-up camera, so the next openCamera starts from scratch.
            releaseCamera()
        }
    }

    fun releaseCamera() {
        // The recorder is released before the camera it was using.
        recorder?.release()
        recorder = null
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    fun switchCamera(flashView: ImageView) {
        // Switching is refused during a recording, because the recorder is using the camera.
        if (camerasCount < 2 || recorder != null) return
        releaseCamera()
        cameraId = if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        // Flash is reset for the new camera; setFlashMode then hides the button if the new camera
        // faces front.
        flashOn = false
        openCamera()
        setFlashMode(flashView)
    }

    fun toggleFlash(flashView: ImageView) {
        flashOn = !flashOn
        applyFlash()
        setFlashMode(flashView)
    }

    /**
     * Shows the flash state on its button; the button is hidden for the front camera.
     */
    fun setFlashMode(flashView: ImageView) {
        flashView.isSelected = flashOn
        // INVISIBLE keeps the button's space, so the layout does not shift.
        flashView.visibility = if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) INVISIBLE else VISIBLE
    }

    private fun applyFlash() {
        val cam = camera ?: return
        try {
            val parameters = cam.parameters
            // Example: with the flash on in video mode, TORCH is chosen as a steady light; in
            // photo mode ON is chosen and fires at capture.
            val mode = if (!flashOn) Camera.Parameters.FLASH_MODE_OFF
            else if (isCamera) Camera.Parameters.FLASH_MODE_ON else Camera.Parameters.FLASH_MODE_TORCH
            // A mode the camera does not list is skipped and the current mode stays; a null list
            // counts as unsupported.
            if (parameters.supportedFlashModes?.contains(mode) == true) {
                parameters.flashMode = mode
                cam.parameters = parameters
            }
        } catch (e: RuntimeException) {
            Log.e(TAG, "applyFlash ${e.message}", e)
        }
    }

    fun takePhoto() {
        val cam = camera ?: return
        // The platform stops the preview when it takes a picture, so the still frame stays visible
        // until resetPreview.
        cam.takePicture(null, null, Camera.PictureCallback { data, _ ->
            try {
                val file = StorageHelper.createImageFile(context)
                // Null picture data is written as an empty file.
                FileOutputStream(file).use { it.write(data ?: ByteArray(0)) }
                val options = BitmapFactory.Options()
                // A bounds-only decode reads the width and height without allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.path, options)
                val item = MediaItem(null, file.path, null, MediaItem.MediaType.IMG, 0L)
                item.width = options.outWidth
                item.height = options.outHeight
                // Time is in seconds, the same unit FolderRepository reads from MediaStore.
                item.time = System.currentTimeMillis() / 1000
                mediaFile = file
                media = item
                previewShowing = true
                listener?.onMediaReady()
            } catch (e: IOException) {
                Log.e(TAG, "takePhoto ${e.message}", e)
            }
            // Runs after an IOException too, so the UI ends the capture even when onMediaReady was
            // never called.
            listener?.onMediaFinish()
        })
    }

    fun startVideo() {
        val cam = camera ?: return
        var mediaRecorder: MediaRecorder? = null
        var file: File? = null
        try {
            file = StorageHelper.createVideoFile(context)
            val profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P)
            // The camera must be unlocked before MediaRecorder.setCamera so the recorder can use
            // it.
            cam.unlock()
            mediaRecorder = MediaRecorder()
            mediaRecorder.setCamera(cam)
            // MediaRecorder needs its sources set before the profile, then the output and preview,
            // and finally prepare and start; both of those throw on a bad setup.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            mediaRecorder.setProfile(profile)
            // Players turn the recorded frames by this hint: 270 for the front camera, 90 for the
            // back.
            mediaRecorder.setOrientationHint(if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) 270 else 90)
            mediaRecorder.setOutputFile(file.path)
            mediaRecorder.setPreviewDisplay(holder.surface)
            mediaRecorder.prepare()
            mediaRecorder.start()
            // recorder is assigned only after start succeeds, so a failed start leaves no
            // recording running.
            recorder = mediaRecorder
            recordStart = System.currentTimeMillis()
            mediaFile = file
            // portrait: the recorded frame is turned by the orientation hint
            val item = MediaItem(null, file.path, null, MediaItem.MediaType.VIDEO, 0L)
            // Width and height are swapped: a 720x480 profile frame turned by 90 degrees is 480
            // wide and 720 high.
            item.width = profile.videoFrameHeight
            item.height = profile.videoFrameWidth
            media = item
            listener?.onMediaStart()
        } catch (e: Exception) {
            Log.e(TAG, "startVideo ${e.message}", e)
            // The failure path undoes the setup: it releases the recorder, deletes the partial
            // file and locks the camera back to this process.
            mediaRecorder?.release()
            deleteMediaFile(file)
            recorder = null
            cam.lock()
        }
    }

    fun stopVideo() {
        val mediaRecorder = recorder ?: return
        // Cleared before stopping, so a second call, such as one from pause, returns at once.
        recorder = null
        try {
            mediaRecorder.stop()
            // Duration is the wall time since startVideo, in milliseconds.
            media?.duration = System.currentTimeMillis() - recordStart
            media?.time = System.currentTimeMillis() / 1000
            camera?.lock()
            // The preview is stopped so its last frame stays on screen until resetPreview.
            camera?.stopPreview()
            previewShowing = true
            listener?.onMediaReady()
        } catch (e: RuntimeException) {
            // stopped before any frame was written: nothing was recorded
            Log.e(TAG, "stopVideo ${e.message}", e)
            // deleteMediaFile returns null, which clears the reference in the same step.
            mediaFile = deleteMediaFile(mediaFile)
            media = null
            camera?.lock()
        } finally {
            // The recorder is released on both the success and the failure path.
            mediaRecorder.release()
        }
        // The listener learns that the capture ended even when nothing was kept.
        listener?.onMediaFinish()
    }

    /**
     * Drops the captured media and shows the live preview again.
     */
    fun resetPreview() {
        mediaFile = deleteMediaFile(mediaFile)
        media = null
        previewShowing = false
        try {
            // When the camera has been released this does nothing, and the preview starts again
            // only through openCamera.
            camera?.startPreview()
        } catch (e: RuntimeException) {
            Log.e(TAG, "resetPreview ${e.message}", e)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Focus is triggered only on finger-up, and only over the live preview.
        if (event.action == MotionEvent.ACTION_UP && !previewShowing) {
            val cam = camera ?: return true
            listener?.onFocus(event)
            removeCallbacks(hideFocus)
            try {
                // The hide is posted both when focusing completes and 1500 ms later; whichever
                // runs first removes the focus mark.
                cam.autoFocus { _, _ -> post(hideFocus) }
            } catch (e: RuntimeException) {
                Log.e(TAG, "autoFocus ${e.message}", e)
            }
            postDelayed(hideFocus, 1500)
        }
        // All touches are consumed, so the later events of the gesture keep arriving here.
        return true
    }
}
