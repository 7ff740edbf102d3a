/*
 * Event carrying a single id string, set by its constructor and exposed as a public field.
 */
package com.calnolor.android.event;

public class NewRemarkEvent {
    public String id;
    public NewRemarkEvent(String id) {
        this.id = id;
    }
}
