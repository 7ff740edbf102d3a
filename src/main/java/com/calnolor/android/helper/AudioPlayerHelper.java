/*
 * Plays audio files through one shared MediaPlayer routed to the speakerphone. getInstance hands
 * out a weakly held singleton. play resets the player, loads a path and starts playback once
 * asynchronous preparation finishes, and stop and release end playback. An optional stop listener
 * is told both when a file completes and when play replaces the previous file.
 */
package com.calnolor.android.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.util.Log;

import ldk.util.logger.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AudioPlayerHelper {

    private static final String TAG = "AudioPlayerHelper";
    private final Context context;
    private MediaPlayer mediaPlayer;
    private OnStopListener stopListener;

    /**
     * Also rewires the player's completion callback: a non-null listener is called on completion,
     * and null clears the callback.
     */
    public void setStopListener(@Nullable final OnStopListener listener) {
        this.stopListener = listener;
        if(mediaPlayer != null && listener != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onStop();
                }
            });
        }else if(mediaPlayer!= null){
            mediaPlayer.setOnCompletionListener(null);
        }
    }

    /**
     * Weakly held, so the helper can be collected when no caller keeps it. getInstance then builds
     * a new one, as it also does after release sets this to null. The context passed at that
     * creation is the one kept.
     */
    private static WeakReference<AudioPlayerHelper> instance = null;
    public  static  AudioPlayerHelper getInstance(Context context){
        if (instance==null|| instance.get()==null) {
            synchronized (AudioPlayerHelper.class) {
                if (instance==null|| instance.get()==null) {
                    instance = new WeakReference<AudioPlayerHelper>(new AudioPlayerHelper(context));
                }
            }
        }

        return instance.get();
    }

    public AudioPlayerHelper(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
        // 让语音通过扬声器播放
        AudioManager localAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        localAudioManager.setMode(AudioManager.MODE_NORMAL);
        localAudioManager.setSpeakerphoneOn(true);
    }

    public void play(final String filePath) {
        try {
            // The listener is notified before the previous file is reset, even if nothing was
            // playing.
            if (stopListener!= null) {
                stopListener.onStop();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Logger.verbose("AudioPlayerHelper", "onPrepared, and filePath is " + filePath);
                    mp.start();
                }
            });
            // Returns at once, and playback starts in onPrepared. A bad path surfaces as an
            // IOException from setDataSource and is only logged.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "play error:" + e);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states such as idle, so it is caught to let
                // release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop error:" + e);
            }
            mediaPlayer.release();
        }
        instance = null;
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public interface OnStopListener {
        void onStop();
    }
}
