/*
 * Event carrying one boolean, isRegistered, fixed at construction and read as a public field.
 */
package com.calnolor.android.event;

public class RegisterEvent {
    public RegisterEvent(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }
    public boolean isRegistered;
}
