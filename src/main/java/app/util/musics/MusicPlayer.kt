/*
 * Wraps one lazily created MediaPlayer with audio focus and a partial wake lock, so a track can
 * keep playing while the device sleeps. play resets the player, loads a path and starts it once
 * preparation finishes. pause gives up the wake lock. resume either restarts a prepared player or
 * replays the remembered path. onAudioFocusChange pauses and resumes playback as focus is lost and
 * regained, and release frees the player and abandons focus.
 */
package app.util.musics

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import android.util.Log
import java.io.IOException

public class MusicPlayer(context: Context) : AudioManager.OnAudioFocusChangeListener  {

    companion object {

        private val TAG = "MusicPlayer"
    }

    internal var mMediaPlayer: MediaPlayer? = null
    private var currentMusicPath: String? = null
    private val context = context
    private var mContext = context
    /**
     * Only a transient focus loss sets this to true, and pause clears it, so a focus gain after a
     * user pause does not restart playback.
     */
    private var mShouldResume: Boolean = false
    public var shouldPausedOnLossFocus: Boolean = false
    public var onPauseCallback: (() -> Unit)? = null
    public var onResumeCallback: (() -> Unit)? = null
    public var onAcquireLockCallback: (() -> Unit)? = null
    public var onReleaseLockCallback: (() -> Unit)? = null
    internal var mWakeLock: PowerManager.WakeLock

    public var isPrepared: Boolean = false

    init {
        this.shouldPausedOnLossFocus = true
        var audioManager = this.mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isSpeakerphoneOn = true
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        var powerManager = this.mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is created here but not acquired; acquireLock acquires it only when it is not
        // held, so it is held at most once at a time.
        this.mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG)
    }

    public fun play(filePath: String) : Boolean {

        if (MusicService.DEBUG) {
            Log.d(TAG, "play, and filePath is " + filePath)
        }

        // 音乐需要播放时，则进行 wake lock 锁定
        this.acquireLock()
        // While preparation is pending, resume sees this as false and calls play again instead of
        // starting an unprepared player.
        this.isPrepared = false

        try {
            var player = this.realMediaPlayer()
            player.reset()
            player.setDataSource(filePath)
            player.setOnPreparedListener({ mp ->
                if (this.mWakeLock.isHeld) {
                    mp.start()
                }
                this.isPrepared = true
            })
            player.prepareAsync()
            // The path is stored only after setDataSource and prepareAsync return without
            // throwing, so a path that fails to load leaves the previous path for resume.
            this.currentMusicPath = filePath
        } catch (e: IOException) {
            Log.e(TAG, "IO Exception " + e.message, e)
            // Releasing the lock keeps a failed load from holding the device awake.
            this.releaseLock()
            return false
        }

        return true
    }

    private fun acquireLock() {
        (mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        if (!mWakeLock.isHeld) {
            mWakeLock.acquire()
            if (onAcquireLockCallback != null) {
                onAcquireLockCallback!!.invoke()
            }
        }
    }

    public fun releaseLock() {
        if (mWakeLock.isHeld) {
            this.mWakeLock.release()
            if (onReleaseLockCallback != null) {
                onReleaseLockCallback!!.invoke()
            }
        }
    }

    public fun resume() {
        if (this.mMediaPlayer == null) {
            Log.e(TAG, "mMediaPlayer is null")
        }
        if (this.isPrepared) {
            this.mMediaPlayer?.start()
            this.acquireLock()
        } else {
            if (this.currentMusicPath != null) {
                // play resets the player, so this restarts the track from the beginning rather
                // than from where it was.
                this.play(this.currentMusicPath!!)
            } else {
                Log.e(TAG, "currentMusicPath is null, and called resume")
            }
        }


        // This fires even when nothing started, for example when no path was ever played.
        if (onResumeCallback != null) {
            onResumeCallback!!.invoke()
        }
    }

    public fun pause() {
        var player = this.mMediaPlayer
        if (player != null) {
            // The lock is released and the flag is cleared even when the player is not playing,
            // but onPauseCallback fires only for an actual pause.
            this.releaseLock()
            this.mShouldResume = false
            if (player.isPlaying) {
                player.pause()
                if (onPauseCallback != null) {
                    onPauseCallback!!.invoke()
                }
            }
        }
    }

    public fun realMediaPlayer() : MediaPlayer {
        if (this.mMediaPlayer == null) {
            this.mMediaPlayer = MediaPlayer()
        }
        return this.mMediaPlayer!!
    }

    public fun release() {
        this.releaseLock()
        this.mMediaPlayer?.release()
        this.mMediaPlayer = null

        var audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(this)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        if (MusicService.DEBUG) {
            Log.v(TAG, "onAudioFocusChanged, and focusChange is " + focusChange)
        }
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                if (this.shouldPausedOnLossFocus) {
                    this.pause()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // pause() clears the flag, so remember the playing state first
                val wasPlaying = this.mMediaPlayer?.isPlaying ?: false
                this.pause()
                this.mShouldResume = wasPlaying
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                // After a transient loss while playing, the flag is true and this restarts
                // playback. After a permanent loss, or a pause while already stopped, the flag is
                // false and nothing happens.
                if (this.mShouldResume && this.mMediaPlayer != null) {
                    this.resume()
                }
            }
        }

    }

}
