/*
 * Shows the messages of one question as a chat list: a header with the peer user's info, a 15dp
 * spacer, then the messages, joined by an AdapterManager. start rejects an empty question id and
 * passes the id and user through the Intent, and onCreate reads them back before loading the first
 * page. Paging uses the current message count as the offset with 20 items per page. Pull-up
 * load-more fetches and appends the next page, while pull-down refresh only closes the indicators.
 * Each server message becomes a BaseMessage whose side depends on whether its sender matches the
 * peer user's Tencent id.
 */
package com.calnolor.android.ui.quiz;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.api.ServiceProvider;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.tim.model.BaseMessage;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.ui.quiz.adapter.MessageAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;

/**
 * 问题消息
 */
public class QuestionMessageActivity extends Activity {

    /**
     * Read from the "QuestionMessage" extra and sent with every page request.
     */
    private String questionId;
    /**
     * Deserialized from the "user" extra; it fills the header and decides which messages are drawn
     * on the left.
     */
    private User peerUser;

    private QuizRYAPI quizApi;
    private MessageAdapter messageAdapter;
    private AdapterManager adapterManager;
    /**
     * Shared with MessageAdapter and only appended to; its size is the offset of the next page.
     */
    private List<BaseMessage> messages = new ArrayList<>();
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;


    public static void start(Context context, final User user, final String questionId) {
        // Fails fast on a null or empty id, before any Intent is built.
        if (TextUtils.isEmpty(questionId)) {
            throw new IllegalArgumentException("questionId is null");
        }
        final Intent intent = new Intent(context, QuestionMessageActivity.class);
        intent.putExtra("QuestionMessage", questionId);
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponentProvider.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_message);
        // Binding must happen before recyclerView or mRefreshLayout is used in initRecyclerView.
        ButterKnife.bind(this);

        final Intent intent = getIntent();
        questionId = intent.getStringExtra("QuestionMessage");
        peerUser = (User) intent.getSerializableExtra("user");
        quizApi = ServiceProvider.getRetrofit(this)
                .create(QuizRYAPI.class);
        messageAdapter = new MessageAdapter(messages);
        messageAdapter.setChatType(MessageAdapter.ChatType.QUESTION_ANSWER_TYPE);
        adapterManager = new AdapterManager();
        // The adapter maps positions through the manager because the header and spacer sit in
        // front of its items.
        messageAdapter.setPositionMapper(adapterManager);
        setupAdapterItems();
        initRecyclerView();
        // The first load starts with offset 0, since messages is still empty here.
        loadMessages();
    }

    private void setupAdapterItems() {
        adapterManager.addSource(new PlaceholderAdapterSource(this::createUserInfoHeader));
        // 头部分隔空白
        adapterManager.addSource(new PlaceholderAdapterSource(context -> {
            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 15)));
            return view;
        }));
        adapterManager.addSource(new CountedAdapterSource(messageAdapter, 14));
    }

    View createUserInfoHeader(Context context) {
        // Passing recyclerView with attachToRoot false applies the parent's layout params without
        // attaching the view; the RecyclerView adds it itself.
        View view = getLayoutInflater().inflate(R.layout.layout_user_info_60dp, recyclerView, false);
        UserInfoViewHolder viewHolder = new UserInfoViewHolder(view);
        viewHolder.bind(peerUser);
        return view;
    }

    private void loadMessages() {
        final String myTencentId = User.serverId2TencentId(peerUser.id);
        // The old size is captured before the request, so it is both the page offset and the
        // insert position; after two pages it is 40.
        final int lastMessages = messages.size();
        QuizRYAPI.MessageQuiz messageQuiz = new QuizRYAPI.MessageQuiz(questionId, lastMessages, 20);
        // Success is handled on the FutureUtils executor and failures by the shared exception
        // handler; onLoadError then runs in either case.
        quizApi.queryMessageQuiz(messageQuiz)
                .thenAcceptAsync(response -> onMessagesLoaded(myTencentId, lastMessages, response), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler())
                .whenCompleteAsync(this::onLoadError, FutureUtils.getExecutor());
    }

    void onMessagesLoaded(String myTencentId, int lastMessages, ListResult response) {
        // On a server error only a toast is shown and nothing is appended, so the next load
        // repeats the same offset.
        if (response.hasError()) {
            Toast.makeText(this, response.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            final List<Message> message = response.getList();
            for (Message msg : message) {
                User user = new User();
                user.id = User.serverId2TencentId(msg.from);
                BaseMessage m = BaseMessage.fromServerMessage(msg, user);
                // Messages from the user whose id equals myTencentId go on the right; all others
                // go on the left.
                m.setIsLeft(!myTencentId.equals(user.id));
                messages.add(m);
            }
            // Positions are relative to the message adapter; with 20 old and 20 new items this
            // inserts positions 20 to 39.
            messageAdapter.notifyItemRangeInserted(lastMessages, message.size());
        }
    }

    /**
     * Despite the name, this runs after every load and just closes both indicators.
     */
    void onLoadError(Void lastMessages, Throwable throwable) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterManager.getAdapter());

        mRefreshLayout.setLoadMore(true);
        mRefreshLayout.setIsOverLay(false);
        mRefreshLayout.setWaveShow(false);
        mRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down refresh loads nothing; it only stops the indicators.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Each pull-up appends the next page of up to 20 messages.
                loadMessages();
            }
        });
    }
}
