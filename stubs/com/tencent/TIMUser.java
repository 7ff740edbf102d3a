/* Stand-in for the Tencent IM SDK (see TIMManager): who logs in. */
package com.tencent;

public class TIMUser {
    private String identifier;
    private String accountType;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
