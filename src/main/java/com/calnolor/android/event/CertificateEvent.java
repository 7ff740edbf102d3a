/*
 * Immutable event that carries one action string in a public final field.
 */
package com.calnolor.android.event;

/**
 * 认证状态变化的事件. action is the push or link fragment that reported it, for example
 * "NEED_AUTHENTICATION".
 */
public class CertificateEvent {
    public final String action;

    public CertificateEvent(String action) {
        this.action = action;
    }
}
