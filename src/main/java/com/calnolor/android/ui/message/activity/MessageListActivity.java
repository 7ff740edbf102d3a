/*
 * Screen listing messages of one category, chosen by the type extra, fetched 20 per request.
 * onCreate picks a row adapter by type over the shared messages list, starts the first load and
 * marks the category read. Each load sends a request; onListLoaded applies the result and
 * onLoadFinished then settles the views, both on the executor from FutureUtils. A refresh replaces
 * the list and a load-more appends to it. Tapping a row logs an analytics event for some types and
 * routes to the message's url through URLParser.
 */
package com.calnolor.android.ui.message.activity;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.helper.URLParser;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.MessageRYAPI;
import com.calnolor.android.ryapi.bean.MessageDetail;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.ui.message.RecyclerViewActivity;
import com.calnolor.android.ui.message.adapter.ActivityMessageAdapter;
import com.calnolor.android.ui.message.adapter.ApproveOfAdapter;
import com.calnolor.android.ui.message.adapter.MessageQuestionAdapter;
import com.calnolor.android.view.NoNetworkView;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ldk.util.logger.Logger;

public class MessageListActivity extends RecyclerViewActivity implements BaseListAdapter.OnItemClickListener, NoNetworkView.OnRetryListener {

    /**
     * Keys for the intent extras that start sets and onCreate reads.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    private static final String TAG = "MessageListActivity";
    private MessageRYAPI messageApi;
    private String type;
    @Inject
    Retrofit repository;
    List<MessageDetail> messages = new ArrayList<>();
    /**
     * Each adapter is built over the messages list, so changing that list and notifying this
     * adapter updates the rows.
     */
    BaseListAdapter<? extends RecyclerView.ViewHolder, MessageDetail> messageAdapter;

    public static void start(Activity context, String type, String title) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));

        // Injection must run before repository is read on the next line; until then the field is
        // null.
        AppComponentProvider.getComponent(this).inject(this);

        messageApi = repository.create(MessageRYAPI.class);

        setEmptyViewVisible(false);
        emptyView.setContent(R.mipmap.no_massage, R.string.no_more_message);

        // The first three types share one adapter, the next three share another, and official uses
        // its own.
        switch (type) {
            case "approve_of":
            case "comment":
            case "video_expert_remark":
                messageAdapter = new ApproveOfAdapter(messages);
                break;
            case "question":
            case "system":
            case "video_message":
                messageAdapter = new MessageQuestionAdapter(messages);
                break;
            case "official":
                messageAdapter = new ActivityMessageAdapter(messages);
                break;
        }
        setAdapter(messageAdapter);

        // The spinner shows during the first load, and onLoadFinished hides it.
        setRefreshing(true);
        loadMessages(true);
        messageAdapter.setListener(this);
        messageApi.readMessage(new MessageRYAPI.ReadMessageRequest(type));
    }

    @Override
    public void scheduleRefresh() {
        loadMessages(true);
    }

    @Override
    public void onRetry() {
        loadMessages(true);
    }

    private void loadMessages(boolean isRefresh) {
        // A refresh starts at offset 0, and a load-more starts after the items already held; with
        // 40 messages loaded, the third page is requested at offset 40.
        int offset = isRefresh ? 0 : messages.size();
        int pageSize = 20;

        // No-more is reset before each request, so a refresh can turn load-more back on after an
        // earlier short page or error.
        adapter.setNoMore(false);
        adapter.setLoading(true);
        // onLoadFinished runs whether or not onListLoaded ran, so its throwable can come from the
        // request or from onListLoaded.
        messageApi.getMessageList(new MessageRYAPI.MessageDetailRequest(type, offset, pageSize))
                .thenAcceptAsync(listResult -> onListLoaded(isRefresh, pageSize, listResult), FutureUtils.getExecutor())
                .whenCompleteAsync((ignored, throwable) -> onLoadFinished(ignored, throwable), FutureUtils.getExecutor());
    }

    void onListLoaded(boolean isRefresh, int pageSize, ListResult<MessageDetail> result) {
        if (isRefresh) {
            // The list is cleared only once the new page has arrived, so the old rows stay visible
            // during a refresh.
            messages.clear();
        }

        List<MessageDetail> list = result.getList();
        // A short page means the server has nothing further; 13 items against a page size of 20
        // stops load-more.
        if (list.size() < pageSize) {
            adapter.setNoMore(true);
        }
        messages.addAll(list);
        messageAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    void onLoadFinished(Void v, Throwable t) {
        if (t != null) {
            //加载异常，停止加载更多
            adapter.setNoMore(true);
        }
        // When no messages are held, the list is hidden and the empty view shown, including after
        // a failed first load.
        recyclerView.setVisibility(messages.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        setEmptyViewVisible(messages.size() == 0);
        adapter.setLoading(false);
        setRefreshing(false);
        // Passes the outcome to the shared network error handler, which is given the no-network
        // view.
        FutureUtils.networkErrorHandler(noNetworkView).accept(v, t);
    }

    @Override
    public void onRefresh() {
        // The base class calls this when the load-more footer is reached and no swipe refresh is
        // showing, so here it fetches the next page instead of reloading.
        loadMessages(false);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // The adapter position indexes the messages list directly; BaseListAdapter calls this only
        // for a position other than NO_POSITION.
        MessageDetail message = messages.get(holder.getAdapterPosition());
        Logger.debug(TAG, "onItemClick and url is " + message.url);

        String eventName = null;
        // Only five types map to an event name; the two video types leave eventName null, so no
        // event is logged for them.
        switch (type) {
            case "approve_of":
                eventName = "ryb_message_likelist";
                break;
            case "comment":
                eventName = "ryb_message_commentlist";
                break;
            case "question":
                eventName = "ryb_message_qalist";
                break;
            case "system":
                eventName = "ryb_message_systemlist";
                break;
            case "official":
                eventName = "ryb_message_promotionlist";
                break;
        }

        if (!TextUtils.isEmpty(eventName)) {
            com.umeng.analytics.MobclickAgent.onEvent(this, eventName);
        }

        new URLParser(message.url).route(this);
    }
}
