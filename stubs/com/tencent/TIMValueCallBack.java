/* Stand-in for the Tencent IM SDK (see TIMManager): result of a call that gives a value. */
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}
