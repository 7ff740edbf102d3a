/* Stand-in for the Tencent IM SDK (see TIMManager). */
package com.tencent;

public enum TIMConversationType {
    C2C, Group
}
