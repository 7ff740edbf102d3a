/*
 * Draws a round capture button and turns taps into start and finish callbacks, each gated by a
 * permission request. In photo mode, onRecordStart and onRecordFinish fire back to back once the
 * camera permission is granted. In video mode, granting sets recording and schedules an automatic
 * stop; the next tap or the timeout then ends it through finishRecord. The host must forward
 * permission results to onPermissionResult and call release when it is done.
 */
package com.mivolia.media.media

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.media.permission.PermissionHelper

/**
 * The capture button. In photo mode ([isCamera]) a tap takes the photo; in video mode the first
 * tap starts recording and the second one, or the time limit, stops it. The camera (and for video
 * the microphone) permission is asked for first.
 */
class VideoRecordBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnRecordListener {
        fun onRecordStart()

        fun onRecordFinish()
    }

    companion object {
        /**
         * Recording stops on its own after 15 seconds.
         */
        private const val MAX_RECORD_MILLIS = 15000L
    }

    var isCamera = true
    private var listener: OnRecordListener? = null
    private var recording = false
    /**
     * The view must be created with an Activity context; any other context fails this cast.
     */
    private val permissionHelper = PermissionHelper(context as Activity)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A single instance, so removeCallbacks can cancel the pending timeout.
     */
    private val stopRecording = Runnable { finishRecord() }

    init {
        isClickable = true
    }

    fun setOnRecordListener(listener: OnRecordListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Clicks fire on finger-up only while the view is enabled, and every event is consumed.
        if (event.action == MotionEvent.ACTION_UP && isEnabled) {
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        when {
            recording -> finishRecord()
            // Photo mode has no running state, so both callbacks fire together once permission is
            // granted.
            isCamera -> permissionHelper.requestCamera(Runnable {
                listener?.onRecordStart()
                listener?.onRecordFinish()
            })
            else -> permissionHelper.requestVideo(Runnable {
                recording = true
                invalidate()
                listener?.onRecordStart()
                // After MAX_RECORD_MILLIS the stop runs by itself, unless a tap has already ended
                // the recording.
                postDelayed(stopRecording, MAX_RECORD_MILLIS)
            })
        }
        return true
    }

    private fun finishRecord() {
        // Of the timeout and a tap, only the first to arrive reports onRecordFinish.
        if (!recording) return
        recording = false
        removeCallbacks(stopRecording)
        invalidate()
        listener?.onRecordFinish()
    }

    fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun release() {
        removeCallbacks(stopRecording)
        permissionHelper.release()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius fits the smaller side; for example, a 200x160 view gives 80.
        val radius = Math.min(width, height) / 2f
        paint.color = Color.WHITE
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        paint.color = if (isCamera) Color.LTGRAY else Color.RED
        // The inner disc shrinks from 75% to 40% of the radius while recording.
        canvas.drawCircle(width / 2f, height / 2f, if (recording) radius * 0.4f else radius * 0.75f, paint)
        paint.color = Color.BLACK
        paint.textSize = radius * 0.4f
        paint.textAlign = Paint.Align.CENTER
        val word = if (recording) "停止" else if (isCamera) "拍照" else "录像"
        // Subtracting half of ascent plus descent centres the text vertically on the middle line.
        canvas.drawText(word, width / 2f, height / 2f - (paint.ascent() + paint.descent()) / 2, paint)
    }
}
