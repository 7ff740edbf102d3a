/*
 * Keeps a playlist of MusicModel items with an index into it, plays them through a lazily created
 * MusicPlayer, and mirrors the play state in a custom foreground notification. Clients bind
 * through LocalMusicBinder to call setMusicList, playIndex, pause and resume directly, while
 * notification buttons send action intents back into onStartCommand. playIndex, the completion and
 * error listeners and the player's resume, pause and lock callbacks all feed
 * postNotificationUpdate, which redraws the notification on the main thread and then calls
 * onStateChange. A Callback must be set before any notification can be built, and setMusicList
 * must run before playIndex can play anything.
 */
package app.util.musics

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.app.NotificationCompat
import com.calnolor.android.R
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews

@Suppress("unused")
class MusicService : Service() {

    companion object {
        private var tag = "MusicService"
        val DEBUG = true
        /**
         * The single notification id shared by startForeground, notify and cancel, so each update
         * replaces the same notification.
         */
        private val notifyId = 100
    }


    /**
     * Host hooks for errors and state changes, and for building and filling the notification
     * layout; while it is null, showNotification builds nothing.
     */
    interface Callback {
        fun onError(throwable: Throwable)

        fun onListComplete()

        /**
         * 播放下一首的时候会通知回来
         */
        fun onPlayNext(musicModel: MusicModel?, duration: Int, nextMusicModel: MusicModel?)

        /**
         * 播放开始、暂停、播放结束时都会通知回来。
         */
        fun onStateChange()

        fun smallIcon(): Int

        fun onClickRoot()

        /**
         * Called each time a notification is created; the returned views are kept in remoteView
         * and edited in place by later updates.
         */
        fun buildRemoteViews(context: Context): RemoteViews

        /**
         * Runs after the service has set the title and button visibility and before the final
         * notify, so the host's changes win.
         */
        fun updateNotification(musicModel: MusicModel, remoteViews: RemoteViews)
    }


    // 通知栏
    private var notification: Notification? = null
    private var remoteView: RemoteViews? = null
    private lateinit var handler: Handler

    // 音频播放器
    var mMusicPlayer: MusicPlayer? = null
    private var binder = LocalMusicBinder()
    var mCallback: Callback? = null
    private val musicList = ArrayList<MusicModel>()
    /**
     * Reset to 0 by setMusicList and changed only by playIndex when its index is in range; with an
     * empty list it points past the end, which currentModel turns into null.
     */
    private var currentIndex = 0


    /**
     * 当前正在播放的音乐Model
     */
    fun currentModel(): MusicModel? = try {
        musicList[currentIndex]
    } catch (e: IndexOutOfBoundsException) {
        null
    }


    /**
     * 当前播放进度
     */
    fun currentDuration(): Int {
        return if (isPrepared()) {
            mMusicPlayer?.mMediaPlayer?.let {
                // This return leaves currentDuration with the position, so the ?: 0 applies only
                // when the player or its MediaPlayer is null.
                return it.currentPosition
            } ?: 0
        } else
            0
    }


    /**
     * 当前正在播放的音乐的总时长
     */
    fun totalDuration(): Int = if (isPrepared()) mMusicPlayer?.mMediaPlayer?.duration ?: 0 else 0

    /**
     * 当前是否正在播放
     */
    fun isPlaying(): Boolean = mMusicPlayer?.mWakeLock?.isHeld ?: false


    /**
     * 当前是否准备播放
     */
    private fun isPrepared(): Boolean = mMusicPlayer?.isPrepared ?: false


    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Created in onCreate so it runs on the main looper; postNotificationUpdate relies on it
        // to move work off other threads.
        handler = Handler()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (null == intent)
            // A null intent carries no action to dispatch, so it goes to the default handling.
            return super.onStartCommand(intent, flags, startId)
        if (DEBUG) Log.i(tag, "onStartCommand, and action is ${intent.action}")

        if (!TextUtils.isEmpty(intent.action)) {
            // The player is created before dispatching, so pause and resume reach a real player
            // even before any track has played.
            makeSureMusicPlayerExist()
            when (intent.action) {
                ActionConstants.ACTION_NEXT -> {
                    // Next and previous only step the index; from index 0, previous asks for -1,
                    // which playIndex ignores apart from firing onPlayNext with a null next.
                    playIndex(currentIndex + 1)
                }
                ActionConstants.ACTION_CLOSE -> {
                    // 关闭动作不做处理
                }
                ActionConstants.ACTION_PREVIOUS -> {
                    playIndex(currentIndex - 1)
                }
                ActionConstants.ACTION_RESUME -> {
                    resume()
                }
                ActionConstants.ACTION_PAUSE -> {
                    pause()
                }
                ActionConstants.ACTION_CLICK_ROOT -> {
                    mCallback?.onClickRoot()
                }
            }
        }
        // The service is not recreated after being killed.
        return Service.START_NOT_STICKY
    }

    /**
     * 暂停播放
     */
    fun pause() {
        mMusicPlayer?.pause()
        // Redraws the notification with resume shown instead of stop.
        postNotificationUpdate(currentIndex, false)
    }

    /**
     * 恢复播放
     */
    fun resume() {
        mMusicPlayer?.resume()
        postNotificationUpdate(currentIndex, true)
    }

    /**
     * 设置音乐播放列表
     */
    fun setMusicList(musicList: List<MusicModel>) {
        this.musicList.clear()
        this.musicList.addAll(musicList)
        // Playback does not start here; the next playIndex picks the track.
        currentIndex = 0
    }

    /**
     * Captures the outgoing track and its position before switching, e.g. with 3 tracks at index 1
     * and 42000 ms played, playIndex(2) reports track 1, 42000 and track 2 to onPlayNext.
     */
    fun playIndex(index: Int) {
        var current: MusicModel? = null
        var currentDuration = 0
        if (currentIndex >= 0 && currentIndex < musicList.size) {
            current = musicList[currentIndex]
            currentDuration = this.currentDuration()
        }
        var next: MusicModel? = null
        if (index < musicList.size && index >= 0) {
            makeSureMusicPlayerExist()
            if (DEBUG) Log.d(tag, "playIndex, and currentIndex is $index")

            // Stops the old track before the new one is loaded.
            mMusicPlayer?.pause()
            if (null == notification) showNotification()

            //播放
            next = musicList[index]
            // A null path throws here rather than being reported through onError.
            val isSuccess = mMusicPlayer!!.play(next.path!!)
            if (!isSuccess) {
                val e = IllegalStateException("开始播放音频失败")
                mCallback?.onError(e)
            }
            // On failure the notification shows the paused state, yet currentIndex still moves to
            // the new index.
            postNotificationUpdate(index, isSuccess)
            currentIndex = index
            mCallback?.onStateChange()
        }
        // Fires even when index is out of range, then with next null.
        mCallback?.onPlayNext(current, currentDuration, next)
    }


    /**
     * 设置当失去音频焦点之后立即暂停。
     */
    fun setShouldPauseOnLossFocus(shouldPause: Boolean) {
        // Creating the player first means the flag is not lost when nothing has played yet.
        makeSureMusicPlayerExist()
        mMusicPlayer?.shouldPausedOnLossFocus = shouldPause
    }


    /**
     * 如果MusicPlayer没有创建就创建
     */
    private fun makeSureMusicPlayerExist() {
        // The wiring runs only when the player is created, so listeners are attached once per
        // player.
        if (null == mMusicPlayer) {
            mMusicPlayer = MusicPlayer(this@MusicService)
            mMusicPlayer!!.onResumeCallback = {
                postNotificationUpdate(currentIndex, true)
            }
            mMusicPlayer!!.onPauseCallback = {
                postNotificationUpdate(currentIndex, false)
            }
            // A held wake lock means playing, so the notification is pinned as foreground;
            // releasing it makes it dismissable.
            mMusicPlayer!!.onAcquireLockCallback = {
                setNotificationRemovable(false)
            }
            mMusicPlayer!!.onReleaseLockCallback = {
                setNotificationRemovable(true)
            }

            val mp = mMusicPlayer!!.realMediaPlayer()
            mp.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
                    Log.e(tag, "onErrorListener $what")
                    if (null != notification)
                        postNotificationUpdate(currentIndex, false)
                    mMusicPlayer!!.releaseLock()
                    setNotificationRemovable(true)
                    mCallback?.onStateChange()
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true
                }
            })

            mp.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(player: MediaPlayer) {
                    if (DEBUG) Log.d(MusicService.tag, "onCompletionListener")

                    // Auto-advance: with 3 tracks at index 2, next is 3, so playback stops, the
                    // lock is released and onListComplete fires.
                    val next = currentIndex + 1
                    if (next >= 0 && next < musicList.size)
                        playIndex(next)
                    else {
                        mMusicPlayer!!.releaseLock()
                        setNotificationRemovable(true)
                        postNotificationUpdate(currentIndex, false)

                        mCallback?.onListComplete()

                        if (musicList.size == 0)
                            // The notification is dropped only when the list is empty.
                            removeNotification()
                    }
                }
            })

        }
    }

    internal fun showNotification() {
        // Without a callback nothing is built and notification stays null.
        val remoteViews: RemoteViews = mCallback?.buildRemoteViews(this) ?: return
        remoteViews.setOnClick(R.id.iv_next, ActionConstants.ACTION_NEXT)
        remoteViews.setOnClick(R.id.iv_stop, ActionConstants.ACTION_PAUSE)
        remoteViews.setOnClick(R.id.iv_previous, ActionConstants.ACTION_PREVIOUS)
        remoteViews.setOnClick(R.id.iv_resume, ActionConstants.ACTION_RESUME)
        val builder = NotificationCompat.Builder(this)
        builder.setContent(remoteViews)
        // The same views serve both the collapsed and expanded layouts.
        builder.setCustomBigContentView(remoteViews)
        builder.setPriority(Notification.PRIORITY_LOW)

        remoteView = remoteViews

        if (null == mCallback) {
            builder.setSmallIcon(R.drawable.notification_tile_bg)
        } else {
            builder.setSmallIcon(mCallback!!.smallIcon())
        }

        val intent = Intent(this, MusicService::class.java)
        intent.action = ActionConstants.ACTION_CLICK_ROOT
        // All PendingIntents use request code 0 but differ by action, so each button keeps its own
        // intent.
        val pendingIntent = PendingIntent.getService(this, 0, intent, 0)
        builder.setContentIntent(pendingIntent)

        val notification = builder.build()
        // Ongoing stops the user from swiping the notification away while it plays.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT

        startForeground(notifyId, notification)
        this.notification = notification
    }

    fun removeNotification() {
        // Clearing both fields makes the next playIndex build a fresh notification.
        if (notification != null && remoteView != null) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notifyId)
            notification = null
            remoteView = null
        }
    }

    /**
     * 重新发出当前的通知
     */
    fun updateNotification() {
        // Reposts the current notification without changing its views.
        if (null != notification) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notifyId, notification!!)
        }
    }

    /**
     * 设置通知栏是否可以删除
     * @param removable 是否可以删除
     */
    private fun setNotificationRemovable(removable: Boolean) {
        if (null == notification)
            // May build the notification; if there is no callback it stays null and this returns.
            showNotification()
        val mNotification = notification ?: return

        if (DEBUG) Log.v(tag, "setNotificationRemovable, and removable is $removable")

        if (removable) {
            mNotification.flags = mNotification.flags and Notification.FLAG_ONGOING_EVENT.inv()
            // Leaves the foreground state but keeps the notification on screen.
            stopForeground(false)
        } else {
            startForeground(notifyId, mNotification)
        }
    }


    // 在主线程中更新通知栏
    private fun postNotificationUpdate(index: Int, isPlaying: Boolean) {
        val runnable = object : Runnable {
            override fun run() {
                try {
                    // musicList is read when the runnable runs, so a list changed since posting
                    // can throw, which is logged; with 3 tracks at index 0, previous is hidden and
                    // next shown.
                    updateNotificationViews(musicList[index], index > 0, index < musicList.size - 1, isPlaying)
                    mCallback?.onStateChange()
                } catch (e: Exception) {
                    Log.e(tag, "updateNotification ${e.message}", e)
                }
            }
        }

        // Runs inline on the main thread, otherwise queues on the main handler, so views and
        // callbacks always run there.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }


    private fun updateNotificationViews(musicModel: MusicModel, hasPrevious: Boolean, hasNext: Boolean, isPlaying: Boolean) {
        // Both fields are set only by showNotification, so updates before the first notification
        // are skipped.
        if (remoteView == null || notification == null) {
            Log.i(tag, "updateNotification, and mRemoteView is null")
            return
        }

        val title = musicModel.title
        val remoteViews = remoteView!!
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notifyId, notification!!)

        // The views are edited in place; the notify at the end pushes these edits to the screen.
        remoteViews.setTextViewText(R.id.tv_title, title)
        remoteViews.setViewVisibility(R.id.iv_previous, if (hasPrevious) View.VISIBLE else View.INVISIBLE)
        remoteViews.setViewVisibility(R.id.iv_next, if (hasNext) View.VISIBLE else View.INVISIBLE)
        // Resume and stop are exclusive, so exactly one of them shows.
        remoteViews.setViewVisibility(R.id.iv_resume, if (isPlaying) View.INVISIBLE else View.VISIBLE)
        remoteViews.setViewVisibility(R.id.iv_stop, if (isPlaying) View.VISIBLE else View.INVISIBLE)

        if (null != mCallback)
            mCallback!!.updateNotification(musicModel, remoteView!!)

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notifyId, notification!!)
    }


    /**
     * Each button sends its action back to this service's onStartCommand.
     */
    protected inline fun RemoteViews.setOnClick(id: Int, action: String) {
        val intent = Intent(this@MusicService, MusicService::class.java)
        intent.action = action
        setOnClickPendingIntent(id, PendingIntent.getService(this@MusicService, 0, intent, 0))
    }

    inner class LocalMusicBinder : Binder() {
        /**
         * Lets a bound client in the same process call the service directly.
         */
        val service: MusicService = this@MusicService
    }

    override fun onDestroy() {
        // The notification is removed first and the player is released last.
        removeNotification()
        super.onDestroy()
        mMusicPlayer?.release()
    }
}
