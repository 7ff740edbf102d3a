/*
 * Runs a voice-dictation session that inserts recognized text into an EditText at the cursor.
 * start() checks the network and requests the record-audio permission, and on grant the recognizer
 * is created once and listening begins, which opens the RecognizerDialog. Recognizer events then
 * drive the dialog: volume swaps the meter image, errors switch it to retry or permission-denied
 * mode, and end of speech closes it. Partial results collect in a buffer that is inserted on the
 * last result and also posted as a RecordEvent whenever the dialog is dismissed.
 */
package com.calnolor.android.ui.common.recognizer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.calnolor.android.R;
import com.calnolor.android.event.RecordEvent;
import com.calnolor.android.helper.PermissionHelper;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class SpeechInputHelper {

    private final PermissionHelper permissionRequester;
    private Activity activity;
    private EditText editText;
    private SpeechRecognizer recognizer;

    /**
     * Recreated on each successful startListening, so a retry starts from empty text.
     */
    private StringBuffer resultBuffer;
    private RecognizerDialog dialog;

    private boolean hideKeyboardOnResult;

    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Only logs; a non-zero code does not prevent later calls on the recognizer.
            Logger.e("SpeechRecognizer init() code = " + code);
            if (code != 0) {
                Logger.e("初始化失败，错误码：" + code);
            }
        }
    };

    private RecognizerDialog.Callback dialogCallback = new RecognizerDialog.Callback() {
        @Override
        public void onCancel() {
            recognizer.cancel();
        }

        @Override
        public void stopListening() {
            recognizer.stopListening();
        }

        @Override
        public void startListening() {
            SpeechInputHelper.this.startListening();
        }

        @Override
        public void deliverResult() {
            // Posts whether anything was recognized along with the text, taken from the buffer as
            // it stands when the dialog closes.
            EventBus.getDefault().post(new RecordEvent(resultBuffer.length() > 0, resultBuffer.toString()));
        }
    };

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            Logger.e("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            Logger.e(error.getPlainDescription(true));
            // Code 20006 switches the dialog to permission-denied mode. Every other code puts it
            // into retry mode with a message, and 10118 uses the app's own string instead of the
            // SDK description.
            if (error.getErrorCode() == 20006) {
                dialog.showPermissionDenied();
            } else {
                String msg;
                if (error.getErrorCode() == 10118) {
                    msg = activity.getString(R.string.no_sound);
                } else {
                    msg = error.getErrorDescription();
                }
                dialog.showMessage(msg);
            }
        }

        @Override
        public void onEndOfSpeech() {
            Logger.d("结束说话");
            // Dismissal runs the dialog's onDismissed, which cancels the countdown and posts the
            // RecordEvent.
            dialog.dialog.dismiss();
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // Pieces arrive one by one and are appended. Only when isLast is true is the whole
            // buffer inserted at the selection start.
            String text = SpeechResultParser.parseResult(result.getResultString());
            resultBuffer.append(text);
            if (isLast && resultBuffer.length() > 0) {
                editText.getText().insert(editText.getSelectionStart(), resultBuffer);
                if (hideKeyboardOnResult) {
                    DensityUtils.hideSoftInput(activity);
                }
            }
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            int resId;
            // Maps volume to four images: 0 gives level 1, 1–10 level 2, 11–20 level 3 and 21–30
            // level 4. Negative values and values above 30 fall back to level 1; for example, 15
            // shows speech_input_3.
            if (i == 0) {
                resId = R.drawable.speech_input_1;
            } else if (i > 0 && i <= 10) {
                resId = R.drawable.speech_input_2;
            } else if (i > 10 && i <= 20) {
                resId = R.drawable.speech_input_3;
            } else if (i > 20 && i <= 30) {
                resId = R.drawable.speech_input_4;
            } else {
                resId = R.drawable.speech_input_1;
            }
            dialog.ivRecord.setImageResource(resId);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {}
    };

    /**
     * The dialog is built here, but the recognizer only after permission is granted, so stop and
     * destroy check it for null.
     */
    public SpeechInputHelper(Activity activity, EditText editText, PermissionHelper requester, boolean hideKeyboardOnResult) {
        this.activity = activity;
        this.editText = editText;
        this.permissionRequester = requester;
        this.hideKeyboardOnResult = hideKeyboardOnResult;
        dialog = new RecognizerDialog(activity, dialogCallback);
    }

    public SpeechInputHelper(Activity activity, EditText editText, PermissionHelper requester) {
        this(activity, editText, requester, true);
    }

    /**
     * Called lazily from startListeningIfReady. The parameters request cloud recognition of
     * Mandarin Chinese with JSON results, the format SpeechResultParser reads.
     */
    private void initRecognizer(Activity activity) {
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);

        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", "cloud");
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("vad_bos", "5000");
        recognizer.setParameter("vad_eos", "5000");
        recognizer.setParameter("asr_ptt", "1");
    }

    public void start() {
        // Without a network only a toast appears and no permission request is made.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtils.showNoNetworkToast(activity);
            return;
        }
        permissionRequester.requestRecordAudioPermission(ListenStarter.create(this), PermissionDeniedTask.create(this));
    }

    void startListeningIfReady() {
        // The recognizer exists only after the first granted start.
        if (recognizer == null) {
            initRecognizer(activity);
        }
        startListening();
    }

    void showPermissionDialog() {
        DialogUtils.showGoToSettingsDialog(activity, activity.getString(R.string.no_record_audio_permission));
    }

    private void startListening() {
        // A non-zero code means no session started; the dialog stays closed and the old buffer is
        // kept.
        int code = recognizer.startListening(recognizerListener);
        if (code != 0) {
            Toast.makeText(activity, "听写错误，错误码: " + code, Toast.LENGTH_SHORT).show();
        } else {
            // The buffer must exist before the dialog opens, since dismissal posts its contents.
            resultBuffer = new StringBuffer();
            dialog.show();
        }
    }

    public void destroy() {
        // Without a recognizer, listening never started through this helper, so there is nothing
        // to release.
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            dialog.dialog.dismiss();
        }
    }

    public void stop() {
        if (recognizer != null) {
            // Dismissing first runs onDismissed, which posts the buffer, before the recognizer is
            // cancelled.
            dialog.dialog.dismiss();
            recognizer.cancel();
        }
    }

}
