/*
 * Runnable passed as the first task to the record-audio permission request; when run, it creates
 * the recognizer if needed and starts listening.
 */
package com.calnolor.android.ui.common.recognizer;

final class ListenStarter implements Runnable {

    private final SpeechInputHelper helper;

    private ListenStarter(SpeechInputHelper helper) {
        this.helper = helper;
    }

    public static Runnable create(SpeechInputHelper helper) {
        return new ListenStarter(helper);
    }

    @Override
    public void run() {
        helper.startListeningIfReady();
    }
}
