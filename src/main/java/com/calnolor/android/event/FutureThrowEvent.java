/*
 * Immutable event that carries the Throwable of a failure in a public final field.
 */
package com.calnolor.android.event;

/**
 * A request or other future failed with something other than a lost login.
 */
public class FutureThrowEvent {
    public final Throwable throwable;

    public FutureThrowEvent(Throwable throwable) {
        this.throwable = throwable;
    }
}
