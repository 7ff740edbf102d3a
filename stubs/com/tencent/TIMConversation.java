/*
 * Stand-in for the Tencent IM SDK (see TIMManager): one chat, C2C or group, whose messages stay in
 * memory. receiveMessage is the stand-in's own entry for a test: another user's message arrives,
 * counts as unread and goes to the message listeners. A message sent here is stored and called
 * back; as in the SDK, it doesn't come back to this user's own listeners. A group message also
 * goes to the app server's callback (TIMManager).
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    private final List<TIMMessage> messages = new ArrayList<>();
    /** Index in messages of the first message not yet read. */
    private int readUpTo;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void sendMessage(final TIMMessage message, final TIMValueCallBack<TIMMessage> callback) {
        final TIMManager manager = TIMManager.getInstance();
        synchronized (this) {
            message.conversation = this;
            message.status = TIMMessageStatus.Sending;
            messages.remove(message);
            messages.add(message);
        }
        // Here a send fails only when no user is logged in, and then always with
        // ERR_NOT_LOGGED_IN. Otherwise it succeeds one post later, since no server or network is
        // involved.
        TIMManager.post(() -> {
            if (!manager.isLoggedIn()) {
                message.status = TIMMessageStatus.SendFail;
                callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            message.sender = manager.profile(manager.getLoginUser());
            message.timestamp = System.currentTimeMillis() / 1000;
            for (TIMElem elem : message.elements()) {
                elem.onSent();
            }
            message.status = TIMMessageStatus.SendSucc;
            if (type == TIMConversationType.Group) {
                manager.callbackAfterSend(peer, message);
            }
            callback.onSuccess(message);
        });
    }

    /**
     * Gives up to count messages older than lastMessage (all of them when it is null), newest
     * first.
     */
    public void getMessage(int count, TIMMessage lastMessage, final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            int end = lastMessage == null ? messages.size() : messages.indexOf(lastMessage);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(messages.get(i));
            }
        }
        TIMManager.post(() -> callback.onSuccess(page));
    }

    public synchronized void setReadMessage() {
        readUpTo = messages.size();
    }

    /** Marks the messages up to this one as read. */
    public synchronized void setReadMessage(TIMMessage message) {
        int index = messages.indexOf(message);
        if (index >= readUpTo) {
            readUpTo = index + 1;
        }
    }

    /** Messages from others not yet marked read. */
    public synchronized long getUnreadMessageNum() {
        long unread = 0;
        for (int i = readUpTo; i < messages.size(); i++) {
            if (messages.get(i).received) {
                unread++;
            }
        }
        return unread;
    }

    /** Test entry: a message from another user arrives in this conversation. */
    public TIMMessage receiveMessage(TIMUserProfile sender, TIMElem... elements) {
        TIMMessage message = new TIMMessage();
        for (TIMElem elem : elements) {
            message.addElement(elem);
            elem.onSent();
        }
        message.sender = sender;
        message.received = true;
        message.conversation = this;
        message.status = TIMMessageStatus.SendSucc;
        TIMManager.getInstance().putProfile(sender);
        synchronized (this) {
            messages.add(message);
        }
        List<TIMMessage> list = new ArrayList<>();
        list.add(message);
        TIMManager.getInstance().dispatchNewMessages(list);
        return message;
    }

    synchronized void remove(TIMMessage message) {
        int index = messages.indexOf(message);
        if (index >= 0) {
            messages.remove(index);
            if (index < readUpTo) {
                readUpTo--;
            }
        }
    }
}
