/*
 * Shares one stateless instance, returned by getsInstance, for requests that need no fields.
 */
package com.calnolor.android.ryapi.request;

public class EmptyRequest {

    private static final EmptyRequest S_INSTANCE = new EmptyRequest();

    public static EmptyRequest getsInstance() {
        return S_INSTANCE;
    }
}
