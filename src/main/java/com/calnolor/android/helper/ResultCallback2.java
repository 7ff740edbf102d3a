/*
 * Callback delivering typed data on success, or a code and message.
 */
package com.calnolor.android.helper;

public interface ResultCallback2<T> {

    void onSuccess(T data);

    void onError(int response_code, String message);
}
