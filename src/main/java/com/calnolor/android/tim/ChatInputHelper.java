/*
 * Turns chat keyboard actions into sends on a ChatConversationService: typed text is sent
 * directly, picking a picture and taking a photo go through a permission request, a host Activity
 * or Fragment and onActivityResult, and voice is recorded with AudioRecorderUtil between
 * onVoiceStart and onVoiceEnd. setHost has to be called before any picture or camera action, and
 * the host has to pass its activity results to onActivityResult here. Images and recordings are
 * sent only after a network check and a check that the file exists.
 */
package com.calnolor.android.tim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.helper.AudioRecorderUtil;
import com.calnolor.android.utils.FileUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.PermissionUtils;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.VoiceSendView;

import java.io.File;

public class ChatInputHelper implements ChatKeyboard.ChatKeyboardListener {

    private static final String TAG = "ChatInputHelper";
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 200;
    public static final int REQUEST_PICK_VIDEO = 300;
    public static final int REQUEST_PICK_FILE = 400;
    public static int REQUEST_CAMERA = 100;

    private final ChatConversationService conversationService;
    private final AudioRecorderUtil recorder;
    private final ChatKeyboard keyboard;

    private Activity activity;
    private Fragment fragment;
    /**
     * Set when a camera capture is launched and read back when REQUEST_CAMERA returns, to find the
     * photo file.
     */
    private Uri cameraUri;
    private VoiceSendView voiceSendView;

    public ChatInputHelper(ChatConversationService service, ChatKeyboard keyboard) {
        this.conversationService = service;
        this.keyboard = keyboard;
        // Registers this helper so the keyboard's events reach the overrides below.
        keyboard.setChatKeyboardListener(this);
        recorder = new AudioRecorderUtil();
    }

    @Override
    public boolean onSendText(@NonNull String text) {
        conversationService.sendText(text);
        return true;
    }

    public void setHost(@Nullable Activity activity, @Nullable Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void setVoiceSendView(@Nullable  VoiceSendView voiceSendView) {
        this.voiceSendView = voiceSendView;
    }

    /**
     * Triggered when user clicks the picture button
     */
    @Override
    public void onPictureClick() {
        // With neither host set there is nothing to start the picker from, so the click is
        // ignored.
        if (activity == null && fragment == null) {
            return;
        }
        PermissionUtils.requestStorage(getActivity(), new Runnable() {
            @Override
            public void run() {
                // Allow user to select a photo
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                ChatInputHelper.this.startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        }, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "此功能需要读取外置内存的权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Triggered when user clicks the take picture button
     */
    @Override
    public void onTakePhotoClick() {
        if (activity == null && fragment == null) {
            return;
        }

        PermissionUtils.requestCamera(getActivity(), new Runnable() {
            @Override
            public void run() {
                // Launch camera
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture intent is launched only if some installed app can handle it;
                // otherwise nothing happens.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    File photoFile = FileUtils.getFileByType(FileUtils.FileDirType.IMG);
                    if (photoFile != null) {
                        // Kept so onActivityResult can read the photo path after the camera app
                        // has written the image.
                        cameraUri = Uri.fromFile(photoFile);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "此功能需要摄像头权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Prefers the Activity and otherwise uses the Fragment's Activity, so at least one host has to
     * be set.
     */
    private Activity getActivity() {
        return activity == null ? fragment.getActivity() : activity;
    }

    /**
     * Returns false when no host is set; the callers in this class do not use the result.
     */
    private boolean startActivityForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            return false;
        }
        return true;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for any of the four request codes, whether or not anything was sent, and
        // false for other codes so the host can handle them.
        if (requestCode == REQUEST_CAMERA
                || requestCode == REQUEST_PICK_IMAGE
                || requestCode == REQUEST_PICK_VIDEO
                || requestCode == REQUEST_PICK_FILE) {
            if (requestCode == REQUEST_CAMERA) {
                if (resultCode == Activity.RESULT_OK && cameraUri != null) {
                    sendImage(cameraUri.getPath());
                }
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picked content URI is turned into a file path before sending.
                    sendImage(FileUtils.getPathFromUri(getActivity(), data.getData()));
                }
            } else if (requestCode == REQUEST_PICK_VIDEO) {
            } else if (requestCode == REQUEST_PICK_FILE) {
                if (resultCode == Activity.RESULT_OK) {
                    // process result.
                    boolean oriSelected = data.getBooleanExtra("isOri", false);
                    String filePath = data.getStringExtra("path");
                    final File file = new File(filePath);
                    // A missing or empty file shows one toast; a file over 10 * 1024 * 1024 =
                    // 10,485,760 bytes shows another.
                    if (!file.exists() || file.length() <= 0) {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    } else {
                        if (file.length() > 10 * 1024 * 1024) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }


    private void sendImage(final String path) {
        Log.v(TAG, "sendImage, and path is " + path);
        File file = new File(path);
        // The network check comes first, so a missing file is reported only when the network is
        // available.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            if (file.exists()) {
                conversationService.sendImage(path, false);
            } else {
                Toast.makeText(keyboard.getContext(), "图片文件不存在, 发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * start voice record
     */
    @Override
    public void onVoiceStart() {
        // The grant callback starts recording and shows the voice view; the denial callback is a
        // VoicePermissionRunnable that calls showRecordPermissionDenied.
        PermissionUtils.requestRecordAudio(keyboard.getContext(), new Runnable() {
            @Override
            public void run() {
                try {
                    recorder.startRecording();
                    if (voiceSendView != null) {
                        voiceSendView.start();
                        voiceSendView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // If starting throws, the recorder is stopped again before the toast.
                    recorder.stopRecording();
                    Toast.makeText(getActivity(), "录音功能调取失败， 请赋予应用录音权限", Toast.LENGTH_SHORT).show();
                }
            }
        }, VoicePermissionRunnable.create(this));
    }

    /**
     * Package-private so that VoicePermissionRunnable can call it.
     */
    void showRecordPermissionDenied() {
        Toast.makeText(getActivity(), "此功能需要录音权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVoiceCancelRequest() {
        Log.d(TAG, "onCancelTouchVoice");
        if (voiceSendView != null) {
            voiceSendView.cancel();
        }
        // Cancels by stopping the recorder; nothing here reads or sends the audio file.
        recorder.stopRecording();
    }

    @Override
    public void onVoiceEnd() {
        if (voiceSendView != null) {
            voiceSendView.stop();
            voiceSendView.setVisibility(View.GONE);
        }

        // Nothing happens unless a recording is in progress; a false result from stopRecording
        // shows a toast instead of sending.
        if (recorder.isRecording()) {
            if (recorder.stopRecording()) {
                String path = recorder.getAudioPath();
                File file = new File(path);
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "发送失败， 请检查网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    // Files under 1024 bytes are rejected: an 800-byte recording shows a toast and
                    // is not sent.
                    if (file.exists() && file.length() >= 1024L) {
                        conversationService.sendSound(path, recorder.getDurationSeconds());
                    } else {
                        Toast.makeText(getActivity(), "录音失败， 可能是未赋予权限", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "录音太短， 发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
