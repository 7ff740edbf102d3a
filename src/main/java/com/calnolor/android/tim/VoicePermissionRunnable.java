/*
 * Denial callback for the record-audio permission request in onVoiceStart; running it calls
 * showRecordPermissionDenied on the owning helper.
 */
package com.calnolor.android.tim;

final class VoicePermissionRunnable implements Runnable {

    private final ChatInputHelper owner;

    private VoicePermissionRunnable(ChatInputHelper chatInputHelper) {
        this.owner = chatInputHelper;
    }

    public static Runnable create(ChatInputHelper chatInputHelper) {
        return new VoicePermissionRunnable(chatInputHelper);
    }

    @Override
    public void run() {
        this.owner.showRecordPermissionDenied();
    }
}
