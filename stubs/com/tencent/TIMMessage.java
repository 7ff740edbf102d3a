/* Stand-in for the Tencent IM SDK (see TIMManager): a message made of elements. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    TIMMessageStatus status = TIMMessageStatus.Sending;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMUserProfile sender;
    TIMConversation conversation;
    boolean received;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Seconds since the epoch: when the message was made, or when it was sent. */
    public long timestamp() {
        return timestamp;
    }

    public TIMUserProfile getSenderProfile() {
        return sender;
    }

    /** The conversation the message was sent in or received in; null before it is sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** Deletes the message from its conversation's store. */
    public boolean remove() {
        if (conversation != null) {
            conversation.remove(this);
        }
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    List<TIMElem> elements() {
        return elements;
    }
}
