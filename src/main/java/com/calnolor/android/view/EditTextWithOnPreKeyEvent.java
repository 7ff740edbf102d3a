/*
 * An EditText that reports Back key events to an optional listener in onKeyPreIme, before the
 * input method acts on them, and then still runs the default handling.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 重写事件监听
 */
public class EditTextWithOnPreKeyEvent extends EditText {

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.backPressedListener = onBackPressedListener;
    }

    private OnBackPressedListener backPressedListener;

    public EditTextWithOnPreKeyEvent(Context context) {
        super(context);
    }

    public EditTextWithOnPreKeyEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithOnPreKeyEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The event action is not checked, so the listener can fire for both the key-down and the
        // key-up of one press.
        if (keyCode == KeyEvent.KEYCODE_BACK && backPressedListener != null) {
            backPressedListener.onBackPressed(this);
        }
        // The listener cannot consume the key; the default result is always returned.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnBackPressedListener {
        void onBackPressed(View view);
    }
}
