/* Stand-in for the Tencent IM SDK (see TIMManager): told of messages that others send. */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** Returns true when the messages are consumed, so later listeners don't get them. */
    boolean onNewMessages(List<TIMMessage> messages);
}
