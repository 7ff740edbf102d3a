/*
 * Loads messages from queryJoinedMessage in pages of ten into a RecyclerView list, with
 * pull-to-refresh and load-more. loadMessages starts a request. SignUpMessagesLoadedConsumer
 * passes the page to onMessagesLoaded, and SignUpLoadFinishedConsumer then runs onLoadFinished
 * whether the request succeeded or failed, which clears the spinner and the loading state. The
 * messages list is shared with the adapter, so each change to it is followed by an adapter
 * notification. A failed load sets loadFailed, and onLoadMore then does nothing until a refresh
 * starts a new request.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.media.permission.ToastHelper;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.PagerRequest;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.video.adapter.SignUpVideoAdapter;
import com.calnolor.android.ui.message.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.loadmore.NoMoreViewHolder;
import ldk.util.logger.Logger;

public class SignUpVideoMessageFragment extends RefreshFragment implements BaseListAdapter.OnItemClickListener {
    private static final String TAG = "SignUpVideoMessage";

    /**
     * Backing list handed to SignUpVideoAdapter. Positions here match adapter positions, and
     * onItemClick relies on that.
     */
    private List<VideoV012API.VideoRemarkMessageInfo> messages = new ArrayList<>();
    private SignUpVideoAdapter messageAdapter;

    private VideoV012API videoApi;
    /**
     * Set when a request completes with a throwable. Every loadMessages call clears it at its
     * start.
     */
    private boolean loadFailed = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        messageAdapter = new SignUpVideoAdapter(messages);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoApi = ServiceProvider.getRetrofit(getActivity()).create(VideoV012API.class);

        setupAdapter(messageAdapter);
        adapter.setLoadMoreViewHolder(new NoMoreViewHolder(recyclerView));
        messageAdapter.setListener(this);
        emptyView.setContent(R.drawable.no_massage, R.string.join_will_have_message);

        loadMessages(true);
    }

    private void loadMessages(boolean refresh) {
        // A refresh starts at 0. Load-more continues after the messages already held, so with 25
        // messages it sends PagerRequest(25, 10).
        int offset = refresh ? 0 : messages.size();
        loadFailed = false;
        adapter.setLoading(true);
        // noMore is cleared on every request, and onMessagesLoaded sets it again if the page comes
        // back short.
        adapter.setNoMore(false);
        videoApi.queryJoinedMessage(new PagerRequest(offset, 10))
              .thenAcceptAsync(SignUpMessagesLoadedConsumer.of(this, refresh, offset), FutureUtils.getExecutor())
              .whenCompleteAsync(SignUpLoadFinishedConsumer.of(this), FutureUtils.getExecutor());
    }

    void onMessagesLoaded(boolean refresh, int offset, ListResult result) {
        if (!result.toastError(getActivity())) {
            List list = result.getList();
            int size = list.size();
            // A page shorter than the ten requested marks the end. For example, 7 items set
            // noMore.
            if (size < 10) {
                adapter.setNoMore(true);
            }
            // The list is cleared and the adapter notified before the insert, so on a refresh the
            // inserted items start at position 0, matching the offset of 0.
            if (refresh) {
                messages.clear();
                messageAdapter.notifyDataSetChanged();
            }
            if (size != 0) {
                messages.addAll(list);
                messageAdapter.notifyItemRangeInserted(offset, size);
            }
        }
    }

    void onLoadFinished(Void v, Throwable throwable) {
        // The throwable is non-null if the request or onMessagesLoaded failed. Only then is
        // load-more blocked.
        if (throwable != null) {
            loadFailed = true;
        }
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);
        // This runs after onMessagesLoaded, so a refresh that returns no items shows the empty
        // view.
        emptyView.setVisibility(messages.size() == 0 ? View.VISIBLE : View.GONE);
        FutureUtils.networkErrorHandler(noNetworkView).accept(v, throwable);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // After a failed load, paging waits for the next refresh.
        if (loadFailed) {
            return;
        }

        loadMessages(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMessages(true);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // Reads by adapter position from the same list the adapter shows. A video with no series
        // id is opened as a featured course.
        VideoV012API.VideoRemarkMessageInfo info = messages.get(holder.getAdapterPosition());
        if (info.video.isOffShelve()) {
        ToastHelper.showCenteredToast("该课程已结束！", getActivity());
    } else {
        String id = info.video.id;
        boolean isFeature = info.video.video_series_id == null;
        Logger.verbose(TAG, "我参见的讲堂答疑被点击: %s, and isFeature %b", id, isFeature);
        FeaturedCourseActivty.start(getActivity(), id, isFeature, true);
    }
    }
}
