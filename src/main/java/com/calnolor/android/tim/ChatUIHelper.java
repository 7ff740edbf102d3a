/*
 * Drives a chat screen's message list, using the messages list as the backing list of a
 * MessageAdapter and a userCache keyed by user id with dashes removed. There are two loading
 * paths. loadRemoteMessages pages messages from the server through the abstract fetchPage. destroy
 * pulls history from a ChatConversationService. ensureConversation chooses between them depending
 * on whether a service exists. setUserInfo must run first, because it sets currentUser (read by
 * updateIsLeft) and, for C2C chats, creates the service and the input helper. Live
 * ConversationListener callbacks append rows. Async stages hand their results back through the
 * small named function classes.
 */
package com.calnolor.android.tim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.event.SupplementaryMessageComeEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.tim.model.BaseMessage;
import com.calnolor.android.tim.model.FooterHintMessage;
import com.calnolor.android.tim.model.SicknessDesMessage;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.ui.quiz.adapter.MessageAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.RefreshLayout;
import com.calnolor.android.view.VoiceSendView;
import com.calnolor.android.view.loadable.RefreshLoadListener;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

import ldk.util.logger.Logger;

public abstract class ChatUIHelper implements ChatConversationService.ConversationListener, MessageAdapter.OnMessageClickListener {
    protected static final String LOG_TAG = "ChatUIHelper";
    private final VoiceSendView voiceSendView;
    private final ChatKeyboard chatKeyboard;
    private final RecyclerView recyclerView;
    protected MessageAdapter adapter;
    /**
     * Every edit to this list is followed by the matching adapter notify call, so the adapter's
     * row positions stay in step with it.
     */
    protected List<BaseMessage> messages = new ArrayList<>();
    /**
     * Filled with the current user and with fetched profiles; addServerMessages looks senders up
     * here by their normalized from id.
     */
    protected Map<String, User> userCache = new HashMap<>();
    protected RefreshLoadListener loadableView;
    protected ChatConversationService conversationService;
    protected User currentUser;
    /**
     * Row held at the top of the list; both loaders check whether it is already present before
     * inserting it.
     */
    protected BaseMessage pendingMessage;
    /**
     * Exists only after setUserInfo with isC2C true; attachActivity and onActivityResult do
     * nothing without it.
     */
    private ChatInputHelper fragmentHelper;

    public ChatUIHelper(RefreshLoadListener loadableView,
                        VoiceSendView voiceSendView,
                        ChatKeyboard chatKeyboard,
                        RecyclerView recyclerView) {
        this.loadableView = loadableView;
        this.voiceSendView = voiceSendView;
        this.chatKeyboard = chatKeyboard;
        this.recyclerView = recyclerView;

        ServiceProvider.getTimLoginManager(voiceSendView.getContext())
                .ensureLoggedIn();

        // The adapter is given the messages list, and list edits made here reach the screen
        // through the notify calls that follow them.
        adapter = new MessageAdapter(messages);
        adapter.setPhotoListener(this);

        hideKeyboardOnTouch();
    }

    private void hideKeyboardOnTouch() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger.verbose(LOG_TAG, "隐藏键盘");
                    DensityUtils.hideSoftInput(recyclerView);
                    chatKeyboard.hideMoreContent();
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls after the
                // keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * Replaces any earlier conversation service. A C2C chat gets a new service and input helper
     * and turns load-more off; otherwise load-more is turned on and no new service is made.
     * RefreshLayout is enabled in both cases.
     */
    public void setUserInfo(User user, String peerId, boolean isC2C) {
        currentUser = user;
        // Dashes are stripped so this key matches the from ids that fetchMissingSenders
        // normalizes.
        userCache.put(currentUser.id.replace("-", ""), currentUser);
        BaseMessage.S_MINE_USER = user;

        if (conversationService != null) {
            conversationService.destroy();
        }

        if (isC2C) {
            Logger.debug(LOG_TAG, "setUserInfo, and mPeerId is %s", peerId);

            conversationService = new ChatConversationService(peerId);
            conversationService.setListener(this);

            fragmentHelper = new ChatInputHelper(conversationService, chatKeyboard);
            fragmentHelper.setVoiceSendView(voiceSendView);
            loadableView.setLoadMore(false);
        } else {
            loadableView.setLoadMore(true);
        }


        if (loadableView instanceof RefreshLayout) {
            ((RefreshLayout) loadableView).setEnabled(true);
        }
    }

    /**
     * With a conversation service, loads history through destroy(); without one, loads pages from
     * the server.
     */
    protected void ensureConversation() {
        if (conversationService != null) {
            destroy();
        } else {
            loadRemoteMessages();
        }
    }



    private void loadRemoteMessages() {
        // afterIndex counts the server rows already shown. It is read before any pending insert,
        // and a pendingMessage already in the list or a trailing footer is subtracted. Example:
        // [pending, A, B, C, footer] gives 5 - 1 - 1 = 3.
        int afterIndex = messages.size();
        if (pendingMessage != null) {
            if (!messages.contains(pendingMessage)) {
                messages.add(0, pendingMessage);
                adapter.notifyItemInserted(0);
            } else {
                afterIndex--;
            }
        }

        if (hasFooterHint()) {
            afterIndex--;
        }


        // The chain fills in missing sender profiles, appends the rows on FutureUtils' executor,
        // and then stops the refresh indicator; whenComplete runs whether or not an earlier stage
        // failed.
        fetchPage(afterIndex, 10)
                .thenCompose(ListResultMapper.create(this))
                .thenAcceptAsync(MessageListConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(LoadCompleteConsumer.create(this))
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Subclasses supply one page of server messages, given the count already shown and the page
     * size (10 from loadRemoteMessages).
     */
    abstract CompletableFuture<ListResult<Message>> fetchPage(int afterIndex,int pageSize);

    CompletionStage toMessageFuture(ListResult<Message> result) {
        return fetchMissingSenders(result);
    }

    /**
     * Runs on success and on failure alike; it only stops the refresh indicator and does not
     * inspect the throwable.
     */
    void onLoadFinished(Void unused, Throwable throwable) {
        loadableView.setRefresh(false);
    }

    protected void addServerMessages(List<Message> messages) {
        // An empty page is ignored once rows exist; each new row is inserted just before a
        // trailing footer hint. Example: with 4 rows ending in a footer, the first new row goes in
        // at index 3 and the next at 4, so page order is kept and the footer stays last.
        if (messages.size() != 0 || ListUtils.isNullOrEmpty(this.messages)) {
            int footerNumSub = hasFooterHint() ? 1 : 0;
            for (Message item : messages) {
                // The sender is null when its id is not in userCache.
                BaseMessage newItem = BaseMessage.fromServerMessage(item, userCache.get(item.from));
                updateIsLeft(newItem);

                this.messages.add(this.messages.size() - footerNumSub, newItem);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private boolean hasFooterHint() {
        // A footer hint counts only when it is the last row.
        return this.messages.size() != 0 && this.messages.get(this.messages.size() - 1) instanceof FooterHintMessage;
    }

    /**
     * A message goes on the right only when its sender equals currentUser or has currentUser's
     * dash-less id. A missing sender or current user puts it on the left, and a null message is
     * ignored.
     */
    protected void updateIsLeft(BaseMessage message) {
        if (message != null) {
            User sender = message.getSender();
            if (currentUser != null && sender != null) {
                message.setIsLeft(!(currentUser.equals(sender) || currentUser.id.replace("-", "").equals(sender.id)));
            } else {
                message.setIsLeft(true);
            }
        }
    }

    /**
     * Rewrites each message's from to drop dashes, then collects each uncached id once. Example:
     * from values "a-1", "a-1", "b" with "b" already cached give ["a1"]. Only then are profiles
     * fetched and cached before the same list is passed on; otherwise the list is returned at once
     * as a completed future.
     */
    protected CompletableFuture<List<Message>> fetchMissingSenders(ListResult<Message> replyPage) {
        List<Message> getList = replyPage.getList();

        List<String> senderIds = new ArrayList<>();
        for (Message pageItem : getList) {
            pageItem.from = pageItem.from.replace("-", "");
            if (!userCache.containsKey(pageItem.from) && !senderIds.contains(pageItem.from)) {
                senderIds.add(pageItem.from);
            }
        }

        if (senderIds.size() != 0) {
            return TimLoginManager
                    .fetchUserProfiles(senderIds)
                    .thenCompose(UserProfileMapper.create(this, getList));
        } else {
            return CompletableFuture.completedFuture(getList);
        }
    }

    /**
     * Each profile is cached under its identifier exactly as returned, and a new User is built per
     * profile. The original message list passes on unchanged.
     */
    CompletionStage storeUserProfiles(List getList, List<TIMUserProfile> profiles) {
        for (TIMUserProfile item : profiles) {
            User user = new User();
            user.name = item.getNickName();
            user.avatar = item.getFaceUrl();
            user.id = item.getIdentifier();
            userCache.put(item.getIdentifier(), user);
        }
        return CompletableFuture.completedFuture(getList);
    }

    /**
     * Requests up to 20 messages anchored at the first row. A leading SicknessDesMessage or
     * pendingMessage is skipped as the anchor, and results then go in after it (afterIndex 1). An
     * empty list passes a null anchor. Requires conversationService to be non-null.
     */
    public void destroy() {
        int afterIndex = 0;
        BaseMessage msg;
        if (messages.size() == 0) {
            msg = null;
        } else {
            msg = messages.get(0);
        }
        // The size check keeps the first row as the anchor when it is the only row. Example:
        // [SicknessDes, A, B] anchors on A, so the history is inserted between SicknessDes and A.
        if ((msg instanceof SicknessDesMessage || msg == pendingMessage) &&
                messages.size() >= 2) {
            msg = messages.get(1);
            afterIndex = 1;
        }

        conversationService
                .fetchMessages(20, msg)
                .thenAccept(HistoryConsumer.create(this, afterIndex))
                .exceptionally(LoadErrorFunction.create(this));
    }

    void onHistoryLoaded(int afterIndex, List items) {
        appendHistory(afterIndex, items);
    }

    /**
     * Returns null, so the exceptionally stage completes normally after the error has been
     * reported.
     */
    Void onLoadError(Throwable error) {
        loadableView.setRefresh(false);
        Toast.makeText(recyclerView.getContext(), "拉取消息异常", Toast.LENGTH_SHORT).show();
        Logger.error(LOG_TAG, "拉取消息异常: " + error);
        return null;
    }


    private void appendHistory(int afterIndex, List<BaseMessage> items) {
        Log.v(LOG_TAG, "getMsg from tencent, size: " + items.size());

        // Only a full page of 20, with pendingMessage not yet shown, gets the pending row placed
        // at the front of the inserted block.
        if (pendingMessage != null && !messages.contains(pendingMessage) && items.size() == 20) {
            items.add(0, pendingMessage); //将pendingMessage 添加到items顶部
        }

        // An empty page with rows already shown turns load-more off. Otherwise the rows get their
        // sides and are inserted at afterIndex, and the view jumps to the end only while the list
        // holds 20 rows or fewer.
        if (items.size() == 0 && messages.size() != 0) {
            loadableView.setLoad(false);
        } else {
            for (BaseMessage item : items) {
                updateIsLeft(item);
            }
            messages.addAll(afterIndex, items);
            notifyRangeInserted(afterIndex, items);

            if (ListUtils.size(messages) <= 20) {
                scrollToLatest(items);
            }
        }


        loadableView.setRefresh(false);
        updateLayoutManager();
    }

    /**
     * Null or empty lists send no notification.
     */
    protected void notifyRangeInserted(int afterIndex, List<BaseMessage> items) {
        if (!ListUtils.isNullOrEmpty(items)) {
            adapter.notifyItemRangeInserted(afterIndex, items.size());
        }
    }

    /**
     * The items argument is not used; the view scrolls to the adapter's last row whenever the
     * adapter has any rows.
     */
    private void scrollToLatest(List<BaseMessage> items) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() != 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * A trailing footer hint is replaced by the new message, so the row count is unchanged and the
     * last position is reported as changed rather than inserted. Example: [A, footer] becomes [A,
     * msg] with notifyItemChanged(1).
     */
    public void appendMessage(BaseMessage message) {
        boolean replaceFooter = false;
        BaseMessage item;
        if (messages.size() != 0 &&
                ((item = messages.get(messages.size() - 1)) instanceof FooterHintMessage)
                ) {
            messages.remove(item);
            replaceFooter = true;
        }

        messages.add(message);

        if (!replaceFooter) {
            adapter.notifyItemInserted(messages.size() - 1);
        } else {
            adapter.notifyItemChanged(messages.size() - 1);
        }
    }

    public void setPendingMessage(@Nullable BaseMessage message) {
        pendingMessage = message;
    }

    public void removeMessage(@Nullable BaseMessage message) {
        // The index is read before removal so the notified position is the row that was removed; a
        // null or absent message does nothing.
        int index = messages.indexOf(message);
        if (index >= 0) {
            messages.remove(message);
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * Appends after any footer hint, unlike appendMessage, and ignores null.
     */
    public void addMessage(@Nullable BaseMessage message) {
        if (message != null) {
            messages.add(message);
            adapter.notifyItemInserted(messages.size() - 1);
        }
    }


    /**
     * Appends a non-null TIMMessage as one of the user's own rows, on the right, with currentUser
     * as the sender.
     */
    @Override
    public void removeMessage(TIMMessage timMessage) {
        if (timMessage != null) {
            addTimMessage(timMessage, true);
        }
    }

    /**
     * Appends the message as a peer's row on the left. If its first element is text that
     * parseSupplementIndex accepts (any result other than -1), a SupplementaryMessageComeEvent is
     * posted.
     */
    @Override
    public void sendMessage(TIMMessage timMessage) {
        addTimMessage(timMessage, false);

        if (timMessage.getElementCount() != 0) {
            TIMElem elem = timMessage.getElement(0);
            if (elem instanceof TIMTextElem) {
                String text = ((TIMTextElem) elem).getText();
                if (QuestionConversationActivity.parseSupplementIndex(text) != -1) {
                    Logger.verbose(LOG_TAG, "收到补充问答消息");
                    EventBus.getDefault()
                            .post(new SupplementaryMessageComeEvent(recyclerView.getContext()));
                }
            }
        }


    }

    @Override
    public void onSendSuccess(TIMMessage msg) {
        Log.v(LOG_TAG, "onMessageSendSuccess");
    }

    @Override
    public void onSendFailed(TIMMessage msg, ChatException e) {
        Log.v(LOG_TAG, "onMessageSendFailed, and errorCode is " + e.getCode() + "and errorReason is " + e.getDesc());

        // The match is by identity on the TIMMessage instance, and only the first matching row is
        // redrawn. Only error code 6012 also shows a toast.
        int index = 0;
        while (index < messages.size()) {
            if (msg == messages.get(index).getTImMessage()) {
                Log.v(LOG_TAG, "index is " + index);
                adapter.notifyItemChanged(index);
                break;
            }
            index++;
        }

        if (e.getCode() == 6012) {
            Toast.makeText(chatKeyboard.getContext(), "发送超时， 请检查网络状况", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the RecyclerView's context to the caller.
     */
    @Override
    public Context markRead() {
        return recyclerView.getContext();
    }

    /**
     * updateIsLeft runs first, but from_me then decides the side in both branches. A conversion
     * that throws IllegalArgumentException is logged, and no row is added. The scroll is posted so
     * it runs on a later UI pass, after the insert notification.
     */
    private void addTimMessage(TIMMessage timMessage, final boolean from_me) {
        try {
            BaseMessage item = BaseMessage.fromTIMMessage(timMessage);
            updateIsLeft(item);
            if (from_me) {
                item.setIsLeft(false);
                item.setSender(currentUser);
            } else {
                item.setIsLeft(true);
            }
            messages.add(item);
            adapter.notifyItemInserted(messages.size() - 1);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToLatest(messages);
                }
            });
            updateLayoutManager();
            Log.v(LOG_TAG, "onMessageAdded");
        } catch (IllegalArgumentException e) {
            Logger.debug(LOG_TAG, "illegalArumentException %s:", e.getMessage());
        }
    }

    private void updateLayoutManager() {
        // From 15 rows on, a LinearLayoutManager is switched to stack from the end; nothing here
        // switches it back.
        if (adapter.getItemCount() >= 15) {//达到15条时才变更
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).setStackFromEnd(true);
            }
        }
    }


    public void refreshConversation() {
        if (conversationService != null) {
            conversationService.markRead();
        }
    }


    /**
     * Only destroys the conversation service, if any; the field keeps its reference.
     */
    public void loadConversation() {
        if (conversationService != null) {
            conversationService.destroy();
        }

    }

    public void attachActivity(@Nullable Activity activity,
                               @Nullable Fragment fragment) {
        if (fragmentHelper != null) {
            fragmentHelper.setHost(activity, fragment);
        }
    }


    /**
     * Returns false when there is no input helper or the helper does not handle the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        return fragmentHelper != null
                && fragmentHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the clicked row and sends its TIMMessage again. Requires conversationService to be
     * non-null.
     */
    @Override
    public void onMessageClick(BaseMessage.BaseMessageViewHolder holder, BaseMessage message) {
        int index = messages.indexOf(message);
        if (index >= 0) {
            messages.remove(message);
            adapter.notifyItemRemoved(index);
        }

        conversationService
                .sendMessage(message.getTImMessage());
    }
}
