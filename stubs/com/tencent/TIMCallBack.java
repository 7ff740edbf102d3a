/* Stand-in for the Tencent IM SDK (see TIMManager): result of a call that gives no value. */
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
