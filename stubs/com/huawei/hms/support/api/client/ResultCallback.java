/* Stand-in for Huawei HMS (see com.huawei.hms.support.api.push.HuaweiPush): gets a call's result. */
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
