/*
 * Wraps a VideoChatKeyboard in a Runnable whose run hides that keyboard, so the hide can be posted
 * or scheduled as a task.
 */
package com.calnolor.android.view;

final class KeyboardRunnable implements Runnable {
    private final VideoChatKeyboard keyboard;

    private KeyboardRunnable(VideoChatKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public static Runnable create(VideoChatKeyboard keyboard) {
        return new KeyboardRunnable(keyboard);
    }

    @Override
    public void run() {
        keyboard.hideKeyboard();
    }
}
