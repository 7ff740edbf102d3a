/*
 * Event carrying the resourceId string passed to its constructor, held in a public field.
 */
package com.calnolor.android.event;

/**
 * 发送资料成功事件.
 */
public class SupplementaryEvent {
    public String resourceId;
    public SupplementaryEvent(String resourceId) {
        this.resourceId = resourceId;
    }
}
