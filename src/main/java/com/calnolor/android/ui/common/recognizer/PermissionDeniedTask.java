/*
 * Runnable passed as the second task to the record-audio permission request; when run, it shows
 * the helper's go-to-settings dialog.
 */
package com.calnolor.android.ui.common.recognizer;

final class PermissionDeniedTask implements Runnable {

    private final SpeechInputHelper helper;

    private PermissionDeniedTask(SpeechInputHelper helper) {
        this.helper = helper;
    }

    public static Runnable create(SpeechInputHelper helper) {
        return new PermissionDeniedTask(helper);
    }

    @Override
    public void run() {
        helper.showPermissionDialog();
    }
}
