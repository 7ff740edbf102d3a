/*
 * Shows a message hub as one scrolling list: server-loaded message categories first, then a 10dp
 * spacer, then quiz conversations held by QuizMessageNetHelper, all joined into a single
 * RecyclerView adapter by an AdapterManager. onCreate adds these sources in that order, and item
 * positions are later mapped back through the same manager. Every onResume reloads the categories,
 * asks the helper to clear its conversations, and builds a "comment" read request for readMessage.
 * Tapping a category may log an analytics event and opens MessageListActivity. Tapping a
 * conversation opens QuestionConversationActivity with its question id.
 */
package com.calnolor.android.ui.message.activity;

import retrofit2.Retrofit;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.helper.QuizMessageNetHelper;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.MessageRYAPI;
import com.calnolor.android.ryapi.bean.MessageType;
import com.calnolor.android.ryapi.common.PageResult;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.message.RecyclerViewActivity;
import com.calnolor.android.ui.message.adapter.MessageTypeAdapter;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.calnolor.android.utils.DensityUtils;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;

public class MessageActivity extends RecyclerViewActivity {

    protected MessageRYAPI messageApi;
    /**
     * Injected in onCreate before anything reads it; both messageApi and the presenter are built
     * from it.
     */
    @Inject
    protected Retrofit factory;

    private QuizMessageNetHelper presenter;

    /**
     * The MessageTypeAdapter keeps this same list instance, so reloads must change it in place
     * instead of replacing it.
     */
    private List<MessageType> messageTypes = new ArrayList<>();
    private MessageTypeAdapter messageAdapter;
    /**
     * Created inside setupMessageTypeView, so that method must run before any other source is
     * added.
     */
    private AdapterManager adapterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next lines, which call factory.create and would otherwise
        // hit a null factory.
        AppComponentProvider.getComponent(this).inject(this);
        setTitle(R.string.message);
        messageApi = factory.create(MessageRYAPI.class);
        presenter = new QuizMessageNetHelper(factory);

        // The call order sets the item order: categories, then the spacer, then conversations.
        setupMessageTypeView();
        adapterManager.addSource(new PlaceholderAdapterSource(this::createSpacerView));
        setupConversationView();
        setAdapter(adapterManager.getAdapter());
        adapter.setNoMore(true);
        // The refresh indicator stays on until onMessageTypesLoaded or onLoadError turns it off.
        setRefreshing(true);
    }

    /**
     * 创建头部空白间隔
     */
    View createSpacerView(Context context) {
        // Built with the activity itself, not the context argument.
        View view = new View(this);
        // 10dp is converted to pixels for the current screen density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 10)));
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first one, so the list reloads each
        // time.
        scheduleRefresh();
        markCommentRead();

    }

    /**
     * 进入此页面,服务端进行清空消息提示处理
     */
    private void markCommentRead() {
        MessageRYAPI messageRYAPI = factory.create(MessageRYAPI.class);
        messageRYAPI.readMessage(new MessageRYAPI.ReadMessageRequest("comment"));
    }

    private void setupConversationView() {
        adapterManager.addSource(new CountedAdapterSource(presenter.getAdapter()));
        presenter.getAdapter().setListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // getPosition turns the list-wide holder position into an index inside the
                // conversation source, because the categories and spacer come before it.
                QuizMessageNetHelper.QuizMessage item = presenter.getAdapter().getItemAt(adapterManager.getPosition(holder));
                final Intent intent;
                if (item.isQuestioner()) {
                    intent = new Intent(MessageActivity.this, QuestionConversationActivity.class);
                } else {
                    intent = new Intent(MessageActivity.this, QuestionConversationActivity.class);
                }
                intent.putExtra("question_id", item.getQuestionId());
                startActivity(intent);
                Log.d("MessageActivity", "挑战聊天界面: " + item.getQuestionId());
            }
        });
    }

    @Override
    public void scheduleRefresh() {
        loadMessageTypes();

        // Only the category load shows progress; this call just empties the helper's conversation
        // data.
        presenter.clearMessages();

    }

    private void setupMessageTypeView() {
        adapterManager = new AdapterManager();
        messageAdapter = new MessageTypeAdapter(messageTypes);
        adapterManager.addSource(new CountedAdapterSource(messageAdapter));
        messageAdapter.setListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                final MessageType messageType = messageAdapter.getItem(holder);
                String eventId = null;
                switch (messageType.id) {
                    case "question":
                        eventId = "ryb_message_qa";
                        break;
                    case "comment":
                        eventId = "ryb_message_comment";
                        break;
                    case "approve_of":
                        eventId = "ryb_message_like";
                        break;
                    case "official":
                        eventId = "ryb_message_promotion";
                        break;
                    case "system":
                        eventId = "ryb_message_system";
                        break;
                }
                if (!TextUtils.isEmpty(eventId)) {
                    com.umeng.analytics.MobclickAgent.onEvent(MessageActivity.this, eventId);
                }
                MessageListActivity.start(MessageActivity.this, messageType.id, messageType.getTypeName());
            }
        });
    }

    private void loadMessageTypes() {
        // On success the types are applied on the FutureUtils executor. Failures go to the
        // no-network handler. onLoadError then runs whatever the outcome.
        messageApi.getMessageType()
                .thenAcceptAsync(this::onMessageTypesLoaded, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.networkErrorHandler(noNetworkView))
                .whenCompleteAsync(this::onLoadError, FutureUtils.getExecutor());
    }

    void onMessageTypesLoaded(PageResult<MessageType> response) {
        final List<MessageType> data = response.getResult();
        // Clearing before addAll replaces the old categories instead of appending duplicates on
        // each resume.
        messageTypes.clear();
        messageTypes.addAll(data);

        messageAdapter.notifyDataSetChanged();
        setRefreshing(false);
    }

    /**
     * Runs after success as well as failure; it only stops the refresh indicator.
     */
    void onLoadError(Void getClients, Throwable throwable) {
        setRefreshing(false);
    }
}
