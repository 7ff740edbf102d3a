/*
 * Builds a vertical panel in code with a microphone image, a seconds counter and a fixed hint, and
 * drives the counter with a runnable that posts itself again. start() records the elapsed-realtime
 * start and runs the ticker at once. The ticker redraws every 200 ms until stop() or cancel() is
 * called or the maximum is reached. cancel() also blanks the counter, and detaching from the
 * window drops any pending tick.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.android.R;

/**
 * The panel shown while a voice message is being recorded: a microphone, the seconds recorded so
 * far (up to the maximum time) and a hint.
 */
public class VoiceSendView extends LinearLayout {

    private final TextView timeText;
    /**
     * Defaults to 60 000 ms, so the counter tops out at 60 unless setMaxTime changes it.
     */
    private long maxTime = 60 * 1000;
    private long startTime;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Clamped to maxTime so a late tick never shows past the limit; for example, 61 500 ms
            // elapsed with the default shows 60.
            long elapsed = Math.min(SystemClock.elapsedRealtime() - startTime, maxTime);
            timeText.setText(getContext().getString(R.string.voice_send_seconds, elapsed / 1000));
            // Stops posting once the limit is reached, which leaves the final value on screen.
            if (running && elapsed < maxTime) {
                postDelayed(this, 200);
            }
        }
    };

    public VoiceSendView(Context context) {
        this(context, null);
    }

    public VoiceSendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.voice_send_bg);
        ImageView micView = new ImageView(context);
        micView.setImageResource(R.drawable.voice_send_mic);
        addView(micView);
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(timeText);
        TextView hintText = new TextView(context);
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintText.setText(R.string.voice_send_hint);
        addView(hintText);
    }

    /**
     * The longest recording in milliseconds; the counter stops there.
     */
    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        running = true;
        // Removes a pending tick first so that a second start() does not leave two chains of ticks
        // running.
        removeCallbacks(ticker);
        ticker.run();
    }

    public void stop() {
        running = false;
        removeCallbacks(ticker);
    }

    public void cancel() {
        stop();
        timeText.setText(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
