/*
 * Event pairing a hasWords flag with a words string, both set by the constructor and read as
 * public fields.
 */
package com.calnolor.android.event;

public class RecordEvent {
    public RecordEvent(boolean hasWords, String words) {
        this.hasWords = hasWords;
        this.words = words;
    }
    public boolean hasWords;
    public String words;
}
