/*
 * Binds to MusicService on construction and, once connected, registers itself as the service's
 * callback so that state changes drive rendering. Each state change clears pending progress
 * messages, calls startRender, and while playing schedules another state change after 500 ms
 * through the handler, which gives a repeating refresh loop. Progress is reported as a whole
 * percentage of the total duration. A single shared instance is created by getInstance and torn
 * down by clear, which removes the notification, stops the service and unbinds.
 */
package app.util.musics

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.util.Log
import android.widget.RemoteViews
import com.calnolor.android.R

open class MusicHelper(context: Context) : MusicService.Callback {

    @Override
    override fun onPlayNext(musicModel: MusicModel?, duration: Int, nextMusicModel: MusicModel?) {
        if (MusicService.DEBUG) Log.v(TAG, "onPlayNext, and currentDuration is $duration, model is $nextMusicModel")
    }

    override fun onListComplete() {

    }

    override fun onStateChange() {
        // Removing queued messages first keeps at most one refresh pending, so repeated state
        // changes do not stack parallel loops.
        mService?.run {
            mHandler.removeMessages(mHandler.ACTION_PROGRESS)
            startRender()

            if (isPlaying()) {
                mHandler.sendEmptyMessageDelayed(mHandler.ACTION_PROGRESS, 500L)
            }
        }
    }

    override fun onError(throwable: Throwable) {

    }

    override fun smallIcon(): Int {
        return R.drawable.notification_bg
    }

    override fun updateNotification(musicModel: MusicModel, remoteViews: RemoteViews) {

    }

    private val mConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            if (MusicService.DEBUG) Log.v(TAG, "onServiceDisConnected, ")
            mService = null
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            if (MusicService.DEBUG) Log.v(TAG, "onServiceConnected")
            // Casts the binder to the service's local binder, and sets the callback before the
            // first render so that later state changes reach this helper.
            mService = (binder as MusicService.LocalMusicBinder).service
            mService!!.mCallback = (this@MusicHelper)
            startRender()
        }
    }

    private var mHandler = MHandler()

    var mService: MusicService? = null

    open fun startRender() {
        if (MusicService.DEBUG) Log.v(TAG, "startRender, ${currentProgress()}")
    }

    fun currentModel(): MusicModel? = mService?.currentModel()

    /**
     * Integer percentage: a current duration of 45 against a total of 180 gives 45*100/180 = 25. A
     * zero total, or no service, returns 0 instead of dividing by zero.
     */
    fun currentProgress(): Int {
        val total = mService?.totalDuration() ?: 0
        val currentDuration: Int = if (total == 0) 0 else {
            (mService?.currentDuration() ?: 0) * 100 / total
        }
        return currentDuration
    }

    override fun buildRemoteViews(context: Context): RemoteViews {
        return RemoteViews(context.packageName, R.layout.notification_music)
    }

    override fun onClickRoot() {

    }

    private fun stop(context: Context) {
        // Does nothing when no service is connected, so notification removal, stopping and
        // unbinding happen only while mService is set.
        mService?.run {
            removeNotification()
            stopSelf()
            context.applicationContext.unbindService(mConnection)
        }
    }

    private inner class MHandler : Handler() {

        val ACTION_PROGRESS: Int = 28

        /**
         * Any message, whatever its what value, triggers a full state refresh.
         */
        override fun handleMessage(msg: Message) {
            onStateChange()
        }
    }

    init {
        context.applicationContext.bindService(
            Intent(context.applicationContext, MusicService::class.java), mConnection, Context.BIND_AUTO_CREATE
        )
    }

    companion object {
        private val TAG = "MusicHelper"
        var INSTANCE: MusicHelper? = null

        fun getInstance(context: Context): MusicHelper {
            // The context is used only on first creation; later calls return the existing instance
            // whatever context they pass.
            if (INSTANCE == null) {
                INSTANCE = MusicHelper(context)
            }

            return INSTANCE!!
        }

        fun clear(context: Context) {
            if (INSTANCE != null) {
                INSTANCE!!.stop(context)
                INSTANCE = null
            }
        }
    }
}
