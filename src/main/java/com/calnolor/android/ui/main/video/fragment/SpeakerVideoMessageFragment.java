/*
 * Loads messages from queryVideoMessageAsSpeaker in pages of ten into a RecyclerView list, with
 * pull-to-refresh and load-more. loadMessages starts a request. SpeakerMessagesLoadedConsumer
 * passes the page to onMessagesLoaded, and SpeakerLoadFinishedConsumer then runs onLoadFinished
 * whether the request succeeded or failed, which clears the spinner and the loading state. The
 * messages list is shared with the adapter, so each change to it is followed by a notification. A
 * failure sets the adapter's no-more flag, and that flag stays set until a refresh clears it.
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
import com.calnolor.android.ryapi.bean.VideoMessageInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.PagerRequest;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.video.adapter.SpeakerVideoMessageAdapter;
import com.calnolor.android.ui.message.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.loadmore.NoMoreViewHolder;
import ldk.util.logger.Logger;

public class SpeakerVideoMessageFragment extends RefreshFragment implements BaseListAdapter.OnItemClickListener {
    /**
     * Backing list given to SpeakerVideoMessageAdapter. onItemClick indexes it by adapter
     * position.
     */
    private List<VideoMessageInfo> messages = new ArrayList<>();
    private SpeakerVideoMessageAdapter messageAdapter;

    private VideoV012API videoApi;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        messageAdapter = new SpeakerVideoMessageAdapter(messages);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoApi = ServiceProvider.getRetrofit(getActivity()).create(VideoV012API.class);
        setupAdapter(messageAdapter);
        adapter.setLoadMoreViewHolder(new NoMoreViewHolder(recyclerView));
        emptyView.setContent(R.drawable.no_massage, R.string.message_will_be_here);
        messageAdapter.setListener(this);

        // Shows the spinner for the first load, which starts by calling onRefresh directly rather
        // than through a pull gesture.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void loadMessages(boolean refresh) {
        // For example, with 20 messages held, load-more sends PagerRequest(20, 10).
        int offset = refresh ? 0 : messages.size();
        // A refresh sets the no-more flag back to false. A short page or a failure sets it again.
        if (refresh) {
            adapter.setNoMore(false);
        }
        adapter.setLoading(true);
        videoApi.queryVideoMessageAsSpeaker(new PagerRequest(offset, 10))
                .thenAcceptAsync(SpeakerMessagesLoadedConsumer.of(this, refresh, offset), FutureUtils.getExecutor())
                .whenCompleteAsync(SpeakerLoadFinishedConsumer.of(this), FutureUtils.getExecutor());
    }

    void onMessagesLoaded(boolean refresh, int offset, ListResult result) {
        if (!result.toastError(getActivity())) {
            List list = result.getList();
            int size = list.size();
            // A short page marks the end of the list. For example, 4 items set noMore.
            if (size < 10) {
                adapter.setNoMore(true);
            }
            // The list is cleared first, so the insert that follows starts at position 0, matching
            // the offset used for a refresh.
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
        if (throwable != null) {
            // A failure also stops load-more. Only the next refresh, through loadMessages, clears
            // the flag.
            adapter.setNoMore(true);
        }
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);
        FutureUtils.networkErrorHandler(noNetworkView).accept(v, throwable);
        // This is checked after onMessagesLoaded has run, so the empty view follows the list as it
        // stands, including after a failed load.
        emptyView.setVisibility(messages.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMessages(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadMessages(false);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        VideoMessageInfo info = messages.get(holder.getAdapterPosition());
        if (info.video.isOffShelve()) {
            ToastHelper.showCenteredToast("该课程已结束！", getActivity());
        } else {
            String id = info.video.id;
            // A video with no series id is opened as a featured course.
            boolean isFeature = info.video.video_series_id == null;
            Logger.verbose("SpeakerVideoMesage", "专家点击了讲堂消息: %s isFeature: %b", id, isFeature);
            FeaturedCourseActivty.start(getActivity(), id, isFeature, true);
        }
    }
}
