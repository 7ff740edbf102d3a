/*
 * Wraps one TIM conversation with a single peer, in C2C or group mode, behind futures for sending
 * and paging messages, and forwards incoming messages for that peer to a ConversationListener.
 * Each send and fetch starts from ensureConversation, which returns the cached conversation or
 * logs in and then loads it in the background through ConversationFunction and
 * ConversationSupplier. SendMessageConsumer and FetchMessagesConsumer pass the loaded conversation
 * back to doSend or doFetch, and these settle a separate future from the SDK callback. The
 * constructor registers the instance as a global message listener, and destroy removes it.
 */
package com.calnolor.android.tim;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.tim.model.BaseMessage;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;
import java8.util.function.Function;

public class ChatConversationService implements TIMMessageListener {
    private static final String TAG = "ChatConversationService";

    private final String peerId;
    private final boolean isC2C;
    /**
     * Null until loadConversation runs; once it is set, ensureConversation returns it without
     * logging in again.
     */
    private TIMConversation conversation;
    /**
     * May be null; each use is null-checked, but ensureConversation needs it to get a Context for
     * login.
     */
    private ConversationListener listener;


    public ChatConversationService(String peerId) {
        this(peerId, false);
    }

    public ChatConversationService(String peerId, boolean isC2C) {
        this.peerId = peerId;
        this.isC2C = isC2C;

        //each conversation will add listener, so when finish use it, should
        // remove this listener from TIMManager
        TIMManager.getInstance().addMessageListener(this);
        // At construction no listener is set yet, so with no conversation this returns an already
        // failed future that nothing uses; a later call after setListener does the loading.
        ensureConversation();
    }

    /**
     * message listener
     *
     * @param list receive
     * @return whether the message has been process, or still pass to next level
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        Log.v(TAG, "onNewMessages, and size is: " + list.size());
        for (TIMMessage message : list) {
            // Only messages whose conversation peer equals peerId are handed to the listener's
            // sendMessage.
            if (listener != null && message.getConversation().getPeer().equals(peerId)) {
                listener.sendMessage(message);
            }
            // Read marking runs for each message in the batch, whatever its peer, once the
            // conversation has been loaded.
            if (conversation != null) {
                conversation.setReadMessage(message);
            }
        }
        return false;
    }

    /**
     * Three outcomes: a completed future holding the cached conversation, a failed future with
     * code -1 when there is no listener to supply a Context, or a chain that logs in, then loads
     * the conversation asynchronously and completes with it.
     */
    public CompletableFuture<TIMConversation> ensureConversation() {
        if (conversation != null) {
            return CompletableFuture.completedFuture(conversation);
        } else {
            if (listener == null) {
                return CompletableFuture.failedFuture(new ChatException(-1, "没有context值"));
            } else {
                // thenCompose flattens the stage returned by ensureConversationAsync, so the outer
                // future completes with the TIMConversation itself rather than a nested stage.
                return ServiceProvider.getTimLoginManager(listener.markRead()).ensureLoggedIn()
                        .thenCompose(ConversationFunction.create(this));
            }
        }
    }

    /**
     * Takes the login stage's Void result only to fit thenCompose; loadConversation runs through
     * supplyAsync on the default async executor of java8.util's CompletableFuture.
     */
    CompletionStage ensureConversationAsync(Void aVoid) {
        CompletableFuture<TIMConversation> future = CompletableFuture.supplyAsync(
                ConversationSupplier.create(this));
        return future;
    }

    /**
     * Stores the looked-up conversation in the field as a side effect, so later ensureConversation
     * calls complete immediately.
     */
    TIMConversation loadConversation() {
        conversation = TIMManager.getInstance().getConversation(
                isC2C? TIMConversationType.C2C : TIMConversationType.Group,
                peerId);
        return conversation;
    }


    private void refreshConversation() {
        conversation = TIMManager.getInstance().getConversation(
                isC2C? TIMConversationType.C2C : TIMConversationType.Group,
                peerId);
    }

    public void setListener(@Nullable ConversationListener listener) {
        this.listener = listener;
    }

    public void removeMessage(TIMMessage message) {
        message.remove();
    }

    /**
     * send message in this conversation
     * @param message message to send
     * @return message has been sent
     */
    public CompletableFuture<TIMMessage> sendMessage(TIMMessage message) {
        // The returned future is separate from the conversation future. It is settled from
        // doSend's callbacks, or failed when no conversation can be obtained.
        final CompletableFuture<TIMMessage> future = new CompletableFuture<>();
        // If ensureConversation fails, exceptionally copies its throwable into future; if it
        // succeeds, SendMessageConsumer calls doSend, which settles future from the SDK callback.
        ensureConversation()
                .thenAccept(SendMessageConsumer.create(this, message, future))
                .exceptionally(failInto(future));
        // The listener's removeMessage is called right after the send starts, before its outcome
        // is known.
        if (listener != null) {
            listener.removeMessage(message);
        }
        return future;
    }

    /**
     * Returning null fills the Function's Void result; the stage this ends is not used further.
     */
    private static Function<Throwable, Void> failInto(final CompletableFuture<?> future) {
        return new Function<Throwable, Void>() {
            @Override
            public Void apply(Throwable t) {
                future.completeExceptionally(t);
                return null;
            }
        };
    }

    /**
     * future completes with the message the SDK returns on success, or fails with a ChatException
     * that also carries the original message; the listener hears of either result after future is
     * settled.
     */
    void doSend(final TIMMessage message, final CompletableFuture future, TIMConversation conversation) {
        conversation.sendMessage(message, new TIMValueCallBack() {

            @Override
            public void onSuccess(Object o) {
                handleSent((TIMMessage) o);
            }

            @Override
            public void onError(int code, String desc) {
                ChatException error = new ChatException(code, desc, message);
                future.completeExceptionally(error);
                if (listener != null) {
                    listener.onSendFailed(message, error);
                }
            }

            public void handleSent(TIMMessage sent) {
                future.complete(sent);
                if (listener != null) {
                    listener.onSendSuccess(sent);
                }
            }
        });
    }

    /**
     * fetch message from tim server, pagination
     *
     * @return list of message, in descendant order by tim, will be reverse by android
     */
    public CompletableFuture<List<BaseMessage>> fetchMessages(
            final int count, @Nullable final BaseMessage message) {
        final CompletableFuture<List<BaseMessage>> future =
        new CompletableFuture<>();
        // With no anchor message, getMessage receives null as lastMessage.
        final TIMMessage lastMessage = message == null ? null : message.getTImMessage();
        ensureConversation()
                .thenAccept(FetchMessagesConsumer
                        .create(this, count, lastMessage, future))
                .exceptionally(failInto(future));
        return future;
    }

    void doFetch(final int count, final TIMMessage lastMessage, final CompletableFuture future,
                 TIMConversation conversation) {
        conversation.getMessage(
                count, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int i, String s) {
                        future.completeExceptionally(new ChatException(i, s));
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) { convertAndComplete(timMessages); }

                    public void convertAndComplete(List<TIMMessage> timMessages) {
                        // Inserting each converted message at index 0 reverses the SDK's order: a
                        // page of [m3, m2, m1] becomes [m1, m2, m3].
                        List<BaseMessage> genericList = new ArrayList<>();
                        for (TIMMessage msg : timMessages) {
                            // Messages with no elements, messages with status HasDeleted, ones
                            // that fromTIMMessage maps to null and ones whose conversion throws
                            // IllegalArgumentException are left out; the future still completes
                            // with the rest, which may be an empty list.
                            if (msg.getElementCount() > 0) {
                                try {
                                    if (msg.status() != TIMMessageStatus.HasDeleted) {
                                        BaseMessage nextMsg = BaseMessage.fromTIMMessage(msg);
                                        if (nextMsg != null) {
                                            genericList.add(0, nextMsg);
                                        }
                                    }
                                } catch (IllegalArgumentException e) {
                                    com.orhanobut.logger.Logger.d("IllegalArgumentException e: %s.", new Object[]{e.getMessage()});
                                }
                            }
                        }
                        future.complete(genericList);
                    }
                }
        );
    }

    /**
     * Each send builder wraps one element in a new TIMMessage and delegates to sendMessage, so all
     * three share its future and listener behaviour.
     */
    public CompletableFuture<TIMMessage> sendText(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elemText = new TIMTextElem();
        elemText.setText(text);

        message.addElement(elemText);
        return sendMessage(message);
    }

    public CompletableFuture<TIMMessage> sendImage(String path, boolean isOriginal) {
        TIMMessage message = new TIMMessage();
        TIMImageElem elemText = new TIMImageElem();
        elemText.setPath(path);
        elemText.setLevel(isOriginal ? 0 : 1);

        message.addElement(elemText);
        return sendMessage(message);
    }

    public CompletableFuture<TIMMessage> sendSound(String path, long durationSeconds) {
        final TIMMessage message = new TIMMessage();
        final TIMSoundElem elemText = new TIMSoundElem();
        elemText.setPath(path);
        elemText.setDuration(durationSeconds);

        message.addElement(elemText);
        return sendMessage(message);
    }

    /**
     * Undoes the listener registration from the constructor, then marks the whole conversation
     * read if it was loaded.
     */
    public void destroy() {
        TIMManager.getInstance().removeMessageListener(this);
        markRead();
    }

    public void markRead() {
        if (conversation != null) {
            conversation.setReadMessage();
        }
    }

    /**
     * markRead supplies the Context for login, and ensureConversation is the only caller, when a
     * conversation still has to be loaded.
     */
    public interface ConversationListener {
        /**
         * new message from tim server for this peer, pass to listener
         *
         * @param timMessage received message
         */
        void sendMessage(TIMMessage timMessage);

        /**
         * called when a message starts being sent
         *
         * @param timMessage message to send
         */
        void removeMessage(TIMMessage timMessage);


        /**
         * get context value, before execute ensureConversation
         */
        Context markRead();

        /**
         * callback for send message success
         * @param sent message has been sent
         */
        void onSendSuccess(TIMMessage sent);

        /**
         * callback for send message fail
         * @param message message to sent
         * @param error message error
         */
        void onSendFailed(TIMMessage message, ChatException error);
    }
}
