/*
 * A single shared touch listener that hands each touch event to VideoChatKeyboard.access$2200; the
 * boolean returned there tells the view whether the event was consumed.
 */
package com.calnolor.android.view;

import android.view.MotionEvent;
import android.view.View;

final class KeyboardTouchListener implements View.OnTouchListener {
    /**
     * Holds no state, so one instance can serve every view it is set on.
     */
    private static final KeyboardTouchListener INSTANCE = new KeyboardTouchListener();

    private KeyboardTouchListener() {

    }

    public static View.OnTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return VideoChatKeyboard.access$2200(v, event);
    }
}
