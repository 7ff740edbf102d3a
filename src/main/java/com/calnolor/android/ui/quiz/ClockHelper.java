/*
 * startTiming builds a CountDownTimer that writes to the clock's TextView and ties the timer's
 * lifetime to the view's window attachment, while toggleClock and showRemainingTime only touch
 * views. The class holds no state, and every call to startTiming starts a separate timer.
 */
package com.calnolor.android.ui.quiz;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.android.utils.DateUtils;

/**
 * The running clock of an accepted question: the time left of the 24 hours from its accept time,
 * counted down as QuestionStatusBarHolder does it, shown as hours:minutes.
 */
class ClockHelper {

    private ClockHelper() {
    }

    /**
     * Refreshes the text once a minute. The timer stops when the clock's view leaves the window.
     */
    static void startTiming(String acceptTime, TextView tvClockTime) {
        long minutes = DateUtils.minutesRemaining(acceptTime, 24);

        // 总时长为剩余分钟数，每分钟刷新一次剩余时间
        CountDownTimer countDownTimer = new CountDownTimer(minutes * 60 * 1000, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 5,400,000 ms left shows 90 minutes, and 5,399,990
                // ms shows 89.
                showRemainingTime(tvClockTime, millisUntilFinished / (60 * 1000));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the text shows the zero time.
                showRemainingTime(tvClockTime, 0);
            }
        }.start();
        // Fills the text at once instead of leaving it blank until the first tick.
        showRemainingTime(tvClockTime, minutes);
        tvClockTime.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling stops further ticks once the view leaves the window; the attach
                // callback is empty, so reattaching does not restart the timer.
                countDownTimer.cancel();
            }
        });
    }

    /**
     * The close button hides the clock and the stretch button shows it again.
     */
    static void toggleClock(LinearLayout llClock) {
        llClock.setVisibility(llClock.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private static void showRemainingTime(TextView tvClockTime, long minutes) {
        // Zero or fewer minutes give "00:00"; 1439 minutes give "23:59".
        String[] hAm = DateUtils.splitMinutesAndSeconds(minutes);
        tvClockTime.setText(hAm[0] + ":" + hAm[1]);
    }
}
