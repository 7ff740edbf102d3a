/*
 * A single shared, stateless instance whose run calls DialogUtils.access$2200 with no arguments,
 * so every caller gets the same object.
 */
package com.calnolor.android.utils;

final class DialogDismissRunnable implements Runnable {
    private static final DialogDismissRunnable INSTANCE = new DialogDismissRunnable();

    private DialogDismissRunnable() {
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        DialogUtils.access$2200();
    }
}
