/* Stand-in for Huawei HMS (see HuaweiPush): the answer to a token request. */
package com.huawei.hms.support.api.push;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    /** The token, or null when the client was not connected. */
    public String getToken() {
        return token;
    }
}
