/*
 * Probes the microphone and camera by actually opening them, because a granted runtime permission
 * does not prove the hardware works or is free. checkAudioRecord starts a short capture at 44100
 * Hz, mono, 16-bit PCM, and maps the outcome to one of the three result codes. checkCamera opens
 * camera 0, reads its parameters and writes them back, then reports whether every step succeeded.
 * Both methods release the device before returning, so later callers can open it.
 */
package com.media.permission;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import ldk.util.logger.Logger;

public class HardwareCheck {
    /*成功*/
    public static final int RESULT_OK = 1;
    /*忙碌*/
    public static final int RESULT_BUSY = -1;
    /*空*/
    public static final int RESULT_EMPTY = -2;

    /**
     * 通过试录音检验录音机是否可用或被占用
     */
    public static int checkAudioRecord() {
        // Stays RESULT_OK unless a later step changes it to RESULT_BUSY or RESULT_EMPTY.
        int state = RESULT_OK;
        int bufferSize = AudioRecord
                .getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
        // The record buffer is a hundred times the minimum size, but the read below asks for only
        // one minimum buffer's worth of samples.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 100);
        short[] point = new short[bufferSize];
        // A recorder that fails to start is released first and then reported as RESULT_EMPTY, not
        // RESULT_BUSY.
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            return RESULT_EMPTY;
        }
        // Start can return without throwing and still leave the recorder not recording; that case
        // is reported as busy.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                Logger.debug("CheckAudioPermission", "录音机被占用");
            }
            state = RESULT_BUSY;
        } else {
            int readSize = audioRecord.read(point, 0, point.length);
            // Zero samples and a negative error code both count as an empty result.
            if (readSize <= 0) {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                }
                state = RESULT_EMPTY;
                Logger.debug("CheckAudioPermission", "录音的结果为空");
            } else {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                }
            }
        }
        return state;
    }


    /**
     * 检查相机权限
     */
    public static synchronized boolean checkCamera() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Writing the parameters back makes the camera do a real round trip. An exception from
            // open or from either call marks the camera unusable, and finally releases it in every
            // case.
            mCamera = Camera.open(0);
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            e.printStackTrace();
            canUse = false;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return canUse;
    }

}
