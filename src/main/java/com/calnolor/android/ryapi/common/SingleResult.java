/*
 * Generic Result subclass that exposes its one value through getResult.
 */
package com.calnolor.android.ryapi.common;

/**
 * Response carrying one value under "result".
 */
public class SingleResult<T> extends Result {
    protected T result;

    public T getResult() {
        return result;
    }
}
