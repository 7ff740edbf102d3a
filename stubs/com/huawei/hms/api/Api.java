/* Stand-in for Huawei HMS (see com.huawei.hms.support.api.push.HuaweiPush): a service a client connects to. */
package com.huawei.hms.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
