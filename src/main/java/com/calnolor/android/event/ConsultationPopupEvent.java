/*
 * Event holding a status string, set once in the constructor and read through getStatus.
 */
package com.calnolor.android.event;

public class ConsultationPopupEvent {
    String status;
    public ConsultationPopupEvent(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }
}
