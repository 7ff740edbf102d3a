/*
 * Chat list for a quiz, built on ChatUIHelper, that pages its messages from QuizRYAPI for the
 * bound quiz id. It keeps an optional EmptyMessage placeholder, which hasFooterHint adds once and
 * sendText fills with text. The placeholder is removed when real messages arrive or another
 * message becomes the last one. Older messages are loaded through a LoadMoreMessage row set as the
 * pending message; this class handles clicks on that row and removes it when setLoad reports that
 * loading has finished.
 */
package com.calnolor.android.tim;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.tim.model.BaseMessage;
import com.calnolor.android.tim.model.EmptyMessage;
import com.calnolor.android.tim.model.LoadMoreMessage;
import com.calnolor.android.ui.quiz.adapter.MessageAdapter;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.VoiceSendView;
import com.calnolor.android.view.loadable.RefreshLoadListener;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

public class QuizChatList extends ChatUIHelper
        implements LoadMoreMessage.LoadMoreMessageListener,
        RefreshLoadListener {
    private QuizRYAPI quizApi;
    private String quizId;
    private EmptyMessage emptyMessage;

    public QuizChatList(ChatKeyboard chatKeyboard, RecyclerView recyclerView,
                        VoiceSendView voiceRecordView) {
        super(null, voiceRecordView, chatKeyboard, recyclerView);
        // Assigns itself to the inherited loadableView field, since it implements
        // RefreshLoadListener.
        loadableView = this;
    }

    @Deprecated
    public void bindWithQuiz(User user, String sender, boolean isMyself,
                             QuizRYAPI quizApi, String quizId) {
        this.quizId = quizId;
        this.quizApi = quizApi;
        super.setUserInfo(user, sender, isMyself);
    }

    public MessageAdapter hideKeyboardOnTouch() {
        return adapter;
    }

    @Override
    CompletableFuture<ListResult<Message>> fetchPage(int page, int perPageSize) {
        // Needs quizApi and quizId from bindWithQuiz; page and perPageSize pass through unchanged.
        return quizApi.queryMessageQuiz(new QuizRYAPI.MessageQuiz(quizId, page, perPageSize));
    }

    public void loadRemoteMessages() {
        LoadMoreMessage loadMore = new LoadMoreMessage();
        loadMore.setLoadMoreMessageListener(this);
        setPendingMessage(loadMore);
    }

    @Override
    public void setUserInfo(User user, String sender, boolean isMyself) {

        super.setUserInfo(user, sender, isMyself);

        // Clearing drops all messages but puts the placeholder back if it was present;
        // ensureConversation then runs with the new user info.
        if (messages != null) {
            boolean exist = messages.contains(emptyMessage);
            messages.clear();
            if (exist) {
                messages.add(emptyMessage);
            }
        }
        ensureConversation();
    }

    public void hasFooterHint() {
        // Creates and adds the placeholder only once; later calls do nothing.
        if (emptyMessage == null) {
            emptyMessage = new EmptyMessage();
            addMessage(emptyMessage);
        }
    }

    public void sendText(String text) {
        // hasFooterHint has to run first, since it is the only place that creates emptyMessage.
        emptyMessage.setEmptyMessage(text);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPendingMessage(@Nullable BaseMessage message) {
        super.setPendingMessage(message);
        User sender = message.getSender();
        if (sender != null) {
            // Senders are cached under their id with hyphens removed, so "ab-12-cd" is stored
            // under "ab12cd".
            userCache.put(sender.id.replace("-", ""), sender);
        }
    }

    @Override
    public void setRefresh(boolean refreshing) {

    }

    @Override
    public void setLoadMore(boolean loading) {

    }

    @Override
    public void setLoad(boolean loading) {
        // When loading ends, the pending row, such as the LoadMoreMessage, is removed from the
        // list.
        if (!loading) {
            removeMessage(pendingMessage);
        }
    }

    @Override
    public void onLoadMoreClick(final LoadMoreMessage.LoadMoreMessageViewHolder viewHolder) {
        viewHolder.setShowProgress(true);
        ensureConversation();
        // The progress indicator is hidden after a fixed 1000 ms, whenever loading actually
        // finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewHolder.setShowProgress(false);
            }
        }, 1000);
    }

    @Override
    protected void notifyRangeInserted(int positionStart, List<BaseMessage> baseMessages) {
        // When the placeholder is shown and a non-empty batch arrives, the placeholder is removed
        // and the whole list is refreshed instead of a range insert.
        if (emptyMessage != null && messages.contains(emptyMessage) && baseMessages.size() != 0) {
            messages.remove(emptyMessage);
            adapter.notifyDataSetChanged();
        } else {
            super.notifyRangeInserted(positionStart, baseMessages);
        }
    }

    @Override
    protected void updateIsLeft(BaseMessage lastMessage) {
        super.updateIsLeft(lastMessage);
        // Runs after the base update; the placeholder is removed when some other message is now
        // the last one.
        if (emptyMessage != null && emptyMessage != lastMessage && messages.contains(emptyMessage)) {
            messages.remove(emptyMessage);
            adapter.notifyDataSetChanged();
        }
    }
}
