/* Stand-in for the Tencent IM SDK (see TIMManager). */
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
