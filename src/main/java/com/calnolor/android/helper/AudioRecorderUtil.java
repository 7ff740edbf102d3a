/*
 * Records microphone audio to an AMR narrowband file named by a random UUID and times the session.
 * startRecording builds and starts a fresh MediaRecorder, first releasing one left running.
 * stopRecording measures the elapsed time and reports whether the clip is long enough to keep. The
 * getters then return the path and duration of the latest session.
 */
package com.calnolor.android.helper;

import android.media.MediaRecorder;
import android.util.Log;

import com.calnolor.android.utils.FileUtils;

import java.util.UUID;

/**
 * 录音类
 *
 */
public class AudioRecorderUtil {
    private static final String TAG = "RecorderUtil";
    // 录音文件
    private String audioPath = null;

    private MediaRecorder recorder = null;

    private long startTime;

    private long duration;

    /**
     * Set only after start() succeeds; startRecording reads it to release a recorder still
     * running.
     */
    private boolean recording;

    public AudioRecorderUtil() {
        audioPath = FileUtils.getFilePath("tempAudio");
    }

    public void startRecording() {
        audioPath = FileUtils.getFilePath(UUID.randomUUID().toString());
        if (recording) {
            recorder.release();
            recorder = null;
        }
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, set before the encoder, file and
        // rate settings; 8000 Hz is the AMR narrowband sampling rate.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncodingBitRate(96 * 1000);
        recorder.setAudioSamplingRate(8000);
        recorder.setOutputFile(audioPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        startTime = System.currentTimeMillis();
        try {
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (Exception e) {
            Log.e(TAG, "prepare() failed");
        }
    }


    public boolean isRecording() {
        return recording;
    }

    /**
     * Returns true only when more than 1000 ms passed and stop() succeeded; for example, a clip
     * stopped after 800 ms is released without stop() and returns false.
     */
    public boolean stopRecording() {
        boolean useful = false;
        if (audioPath != null) {
            duration = System.currentTimeMillis() - startTime;
            try {
                if (duration > 1000) {
                    recorder.stop();
                    useful = true;
                }
                recorder.release();
                recorder = null;
                recording = false;
            } catch (Exception e) {
                Log.e(TAG, "release() failed");
                useful = false;
            }
        }
        return useful;
    }

    public void release2() {
    }

    public String getAudioPath() {
        return audioPath;
    }

    /**
     * Integer division truncates: 1999 ms gives 1.
     */
    public long getDurationSeconds() {
        return duration / 1000L;
    }

    public long getDurationMillis() {
        return duration;
    }
}
