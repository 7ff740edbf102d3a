/* Stand-in for the Tencent IM SDK (see TIMManager): one part of a message. */
package com.tencent;

public abstract class TIMElem {
    /** Called when the message is sent, as the SDK uploads its files then. */
    void onSent() {
    }
}
