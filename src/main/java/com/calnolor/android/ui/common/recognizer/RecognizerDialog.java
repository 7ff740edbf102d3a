/*
 * Shows a modal recording dialog for speech input and maps its buttons, countdown and dismissal
 * onto a Callback supplied by the owner. Two flags select the mode: retryMode after an error
 * message and permissionDenied after the audio permission is refused. They change what the right
 * button does and whether a result is delivered. show() plays a one-second intro animation and
 * then starts recording, which arms a 60-second timer that stops listening and closes the dialog
 * when it expires. Every dismissal cancels the timer and asks for the result unless permission was
 * denied.
 */
package com.calnolor.android.ui.common.recognizer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.activity.ActivityLifecycleCallback;

public class RecognizerDialog {

    /**
     * The dialog calls onCancel from the left button, stopListening on confirm or timeout,
     * startListening on retry, and deliverResult on dismissal.
     */
    public interface Callback {
        void onCancel();
        void stopListening();
        void startListening();
        void deliverResult();
    }

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_record)
    public ImageView ivRecord;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_countdown)
    TextView tvCountDown;
    @BindView(R.id.iv_data_over)
    ImageView ivDataOver;
    @BindView(R.id.ll_record)
    View llRecord;

    private final AnimationDrawable recordAnimation;
    private CountDownTimer countDownTimer;
    /**
     * Set by showMessage and cleared by startRecording and on dismissal. While true, the right
     * button retries and the left button skips onCancel.
     */
    private boolean retryMode = false;
    public final Dialog dialog;

    /**
     * Set by showPermissionDenied and cleared by show(). While true, the right button opens app
     * settings and dismissal delivers no result.
     */
    public boolean permissionDenied;

    private Context context;

    public RecognizerDialog(Context context, @NonNull Callback callback) {
        this.context = context;
        View contentView = View.inflate(context, R.layout.recognizer_dialog, null);
        ButterKnife.bind(this, contentView);
        dialog = new Dialog(context, R.style.mydialogstyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.onDetachedFromWindow();
        // The layout must give iv_data_over an AnimationDrawable, otherwise this cast throws.
        recordAnimation = (AnimationDrawable) ivDataOver.getDrawable();

        bindListeners(callback);
        createCountDownTimer(callback);
        ActivityLifecycleCallback.trackWindow(context, dialog);
    }

    private void createCountDownTimer(@NonNull final Callback callback) {
        // Runs 60 s in total and ticks every second.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                // The label stays hidden until ten seconds or fewer remain; for example,
                // millisUntilFinished 9400 gives sec 9, so "9" appears.
                if (sec <= 10) {
                    tvCountDown.setVisibility(View.VISIBLE);
                    tvCountDown.setText(String.valueOf(sec));
                }
            }

            @Override
            public void onFinish() {
                tvCountDown.setVisibility(View.INVISIBLE);
                callback.stopListening();
                // dismiss() triggers onDismissed, which cancels this timer and delivers the
                // result.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
    }

    private void bindListeners(@NonNull Callback callback) {
        btnLeft.setOnClickListener(CancelClickListener.create(this, callback));
        btnRight.setOnClickListener(ConfirmClickListener.create(this, callback));
        dialog.setOnDismissListener(DismissListener.create(this, callback));
    }

    void onCancelClick(@NonNull Callback callback, View v) {
        // In retry or permission-denied mode the callback is not told to cancel; the dialog closes
        // either way.
        if (!retryMode && !permissionDenied) {
            callback.onCancel();
        }
        dialog.dismiss();
    }

    void onConfirmClick(@NonNull Callback callback, View view) {
        // Retry keeps the dialog open. The owner's startListening calls show() again on success,
        // which goes straight to recording because retryMode is still set.
        if (retryMode) {
            callback.startListening();
        } else if (permissionDenied) {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens this app's detail page in system settings so the user can grant the audio
            // permission.
            i.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(i);
            dialog.dismiss();
        } else {
            callback.stopListening();
            dialog.dismiss();
        }
    }

    void onDismissed(@NonNull Callback callback, DialogInterface dialog) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // No result is posted after a permission denial.
        if (!permissionDenied)
            callback.deliverResult();
        // Reset so that the next show() plays the intro animation instead of jumping straight into
        // recording.
        retryMode = false;
    }

    public void show() {
        // Cleared first so that a denial from an earlier session cannot affect this one.
        permissionDenied = false;
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // On retry the dialog is already visible, so recording restarts at once without the intro.
        if (retryMode) {
            startRecording();
        } else {
            ivDataOver.setVisibility(View.VISIBLE);
            llRecord.setVisibility(View.INVISIBLE);
            recordAnimation.start();
            // new Handler() binds to the calling thread's Looper, so show() must run on a thread
            // that has one. After one second the animation gives way to the recording panel,
            // unless a denial arrived meanwhile; in that case the denied layout is kept and only
            // the animation stops.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (permissionDenied) {
                        recordAnimation.stop();
                    } else {
                        ivDataOver.setVisibility(View.INVISIBLE);
                        llRecord.setVisibility(View.VISIBLE);
                        startRecording();
                        recordAnimation.stop();
                    }
                }
            }, 1000);
        }
    }

    private void startRecording() {
        retryMode = false;
        tvCountDown.setVisibility(View.INVISIBLE);
        btnRight.setText("完成");
        ivRecord.setImageResource(R.drawable.speech_input_1);
        tvMessage.setText(context.getString(R.string.please_say_sth));
        // Cancelling before starting makes every restart count down from the full minute.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    /**
     * Stops the countdown and puts the dialog into retry mode showing the message, reopening it if
     * it was closed.
     */
    public void showMessage(String message) {
        countDownTimer.cancel();
        tvCountDown.setVisibility(View.INVISIBLE);
        retryMode = true;
        if (!dialog.isShowing()) {
            dialog.show();
        }
        btnRight.setText("再说一遍");
        ivRecord.setImageResource(R.drawable.silence);
        tvMessage.setText(message);
    }

    /**
     * Switches to the denied state: the timer stops, the right button leads to settings, and the
     * recording panel replaces the animation. It does not show the dialog itself.
     */
    public void showPermissionDenied() {
        permissionDenied = true;
        countDownTimer.cancel();
        ivRecord.setImageResource(R.drawable.silence);
        btnRight.setText("去开启");
        tvMessage.setText(context.getText(R.string.no_record_audio_permission));
        ivDataOver.setVisibility(View.INVISIBLE);
        llRecord.setVisibility(View.VISIBLE);
    }
}
