/*
 * Shows the videos a user has joined, or an expert's videos, as one list: a series section and a
 * single-video section, both registered with an AdapterManager. With no type argument, series load
 * first, and the first series page shorter than 10 switches loading to single videos; with
 * "series" or any other type, only that one kind is loaded. Each request is a future whose result
 * step and completion step call back into the on…Loaded and on…Finished methods on FutureUtils'
 * executor. hasMoreSeries and loadFailed are shared state that decide what onLoadMore does.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.MainActivity;
import com.calnolor.android.ui.main.video.adapter.SeriesVideoAdapter;
import com.calnolor.android.ui.main.video.adapter.SingleVideoAdapter;
import com.calnolor.android.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import ldk.util.logger.Logger;
import app.util.loadmore.NoMoreViewHolder;

public class MyVideoFragment extends RefreshFragment {
    private static final String TAG = "MyVideoFragment";
    public static final String ARG_USER_ID = "user_id";
    public static final String ARG_EXPERT_ID = "expert_id";
    public static final String ARG_TYPE = "type";

    private String userId;
    private String expertId;
    private String videoType;

    /**
     * The adapters are built around these list instances in initAdapters and the lists are changed
     * in place, so they must not be replaced with new lists.
     */
    private List<VideoSeriesInfo> joinedSeries = new ArrayList<>();
    private List<VideoInfo> joinedVideos = new ArrayList<>();
    /**
     * Set by loadJoinedSeries and cleared by loadJoinedVideos; with no type argument, onLoadMore
     * uses it to decide which list to page.
     */
    private boolean hasMoreSeries = true;
    /**
     * Set by either completion handler when an exception occurs and cleared only in onRefresh;
     * while it is set, onLoadMore does nothing.
     */
    private boolean loadFailed = false;

    private VideoV012API videoApi;
    private AdapterManager wrapperAdapter;
    private SeriesVideoAdapter seriesAdapter;
    private SingleVideoAdapter videoAdapter;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString(ARG_USER_ID);
            expertId = arguments.getString(ARG_EXPERT_ID);
            videoType = arguments.getString(ARG_TYPE);
        }
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        wrapperAdapter = new AdapterManager();
        videoApi = ServiceProvider.getRetrofit(getActivity()).create(VideoV012API.class);

        initAdapters();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter(wrapperAdapter.getAdapter());
        adapter.setLoadMoreViewHolder(new NoMoreViewHolder(recyclerView));

        // 空数据的引导
        if (TextUtils.isEmpty(videoType)) {
            int contentResId = TextUtils.isEmpty(expertId) ? R.string.not_join : R.string.expert_not_has_video;
            emptyView.setContent(R.drawable.icon_feature_video_empty, contentResId);
        } else {
            int contentResId = isSeriesType() ? R.string.not_join_series : R.string.not_join_featured;
            emptyView.setContent(R.drawable.icon_feature_video_empty, contentResId);
        }

        // 如果是用户自己的页面，没有任何数据时的引导
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(expertId)) {
            // Fills in the signed-in user's id so that buildRequest sends the joined query for
            // that user instead of the expert query.
            userId = ServiceProvider.getUserManager(getActivity()).getUser().id;
            emptyView.addButton(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    MainActivity.start2(v.getContext(), 1);
                }
            }, "去参加");
        }

        // Shows the spinner before the first load; onJoinedVideosFinished is the handler that
        // turns it off directly.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void initAdapters() {
        seriesAdapter = new SeriesVideoAdapter(joinedSeries, wrapperAdapter);
        videoAdapter = new SingleVideoAdapter(joinedVideos, wrapperAdapter);
        wrapperAdapter.addSource(new CountedAdapterSource(seriesAdapter));
        wrapperAdapter.addSource(new CountedAdapterSource(videoAdapter));
    }

    private void loadJoinedSeries(final boolean refresh) {
        // Offset is 0 on refresh, otherwise the count already held; for example, with 20 series
        // loaded the next request asks for offset 20 with limit 10.
        int offset = refresh ? 0 : joinedSeries.size();
        // Marks series paging as active, so with no type argument onLoadMore keeps asking for
        // series until a short page arrives.
        hasMoreSeries = true;
        adapter.setLoading(true);
        adapter.setNoMore(false);

        // The limit of 10 must match the size < 10 checks in onJoinedSeriesLoaded, which treat a
        // shorter page as the last one.
        videoApi.querySeriesJoinedList(buildRequest(offset, 10))
                .thenAcceptAsync(JoinedSeriesConsumer.create(this, refresh), FutureUtils.getExecutor())
                .whenCompleteAsync(JoinedSeriesDoneBiConsumer.create(this), FutureUtils.getExecutor());
    }

    void onJoinedSeriesLoaded(boolean refresh, ListResult<VideoSeriesInfo> result) {
        // If toastError returns true, both lists and the adapters are left untouched.
        if (result.toastError(getActivity())) return;

        final List<VideoSeriesInfo> list = result.getList();
        final int size = list.size();
        // With no type argument, a short page (for example 4 series) means the series are
        // exhausted, so single videos start loading from offset 0 and hasMoreSeries becomes false.
        if (videoType == null && size < 10) {
            loadJoinedVideos(true);
        }
        // In series-only mode nothing follows the series, so a short page ends paging.
        if (videoType != null && size < 10) {
            adapter.setNoMore(true);
        }

        if (refresh) {
            joinedSeries.clear();
        }
        if (size != 0) {
            joinedSeries.addAll(list);
        }
        seriesAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after onJoinedSeriesLoaded. showResult is called only while hasMoreSeries is still
     * true, meaning this page did not hand off to loadJoinedVideos; after a hand-off, the video
     * completion updates the views instead.
     */
    void onJoinedSeriesFinished(Void aVoid, Throwable throwable) {
        if (throwable != null) {
            loadFailed = true;
        }
        if (hasMoreSeries) {
            showResult(aVoid, throwable, ListUtils.isNullOrEmpty(joinedSeries));
        }
        FutureUtils.networkErrorHandler(noNetworkView).accept(aVoid, throwable);
    }

    private VideoV012API.QueryVideoListRequest buildRequest(int offset, int limit) {
        // Uses the joined query whenever userId is non-empty, including the signed-in user's id
        // filled in by onActivityCreated; otherwise it queries by expertId.
        return !TextUtils.isEmpty(userId)
                ? VideoV012API.QueryVideoListRequest.ofJoined(offset, limit, userId)
                : VideoV012API.QueryVideoListRequest.ofWhoes(offset, limit, expertId);
    }

    @Override public void onRefresh() {
        super.onRefresh();

        // Resets paging state so that an earlier failure, or an earlier switch to videos, does not
        // carry over into the new load.
        hasMoreSeries = true;
        loadFailed = false;

        // 1. 指定了类型时，只按类型加载，不混排非系列视频
        if (videoType != null) {
            if (isSeriesType()) {
                loadJoinedSeries(true);
            } else {
                loadJoinedVideos(true);
            }
        } else {
            loadJoinedSeries(true);
            // 2. 清空残留的单视频列表
            joinedVideos.clear();
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override public void onLoadMore() {
        super.onLoadMore();

        // Skipped while the refresh spinner is showing, so a load-more cannot overlap the first
        // page.
        if (!refreshLayout.isRefreshing() && !loadFailed) {
            if (videoType != null) {
                if (isSeriesType()) {
                    loadJoinedSeries(false);
                } else {
                    loadJoinedVideos(false);
                }
            } else {
                Logger.verbose(TAG, "onLoadMore, and %b.", hasMoreSeries);
                if (hasMoreSeries) {
                    loadJoinedSeries(false);
                } else {
                    loadJoinedVideos(false);
                }
            }
        }
    }

    private boolean isSeriesType() {
        return "series".equals(videoType);
    }

    private void loadJoinedVideos(boolean refresh) {
        int offset = refresh ? 0 : joinedVideos.size();
        // Marks the switch to single videos: with no type argument, onLoadMore pages videos from
        // now on, and onJoinedSeriesFinished skips showResult.
        hasMoreSeries = false;
        adapter.setLoading(true);
        adapter.setNoMore(false);

        videoApi.queryJoinedList(buildRequest(offset, 10))
                .thenAcceptAsync(JoinedVideoConsumer.create(this, refresh), FutureUtils.getExecutor())
                .whenCompleteAsync(JoinedVideoDoneBiConsumer.create(this), FutureUtils.getExecutor());
    }

    void onJoinedVideosLoaded(boolean refresh, ListResult<VideoInfo> result) {
        if (result.toastError(getActivity())) return;

        final List<VideoInfo> list = result.getList();
        final int size = list.size();
        // A page shorter than 10 is the last one, and no section follows the videos.
        if (size < 10) {
            adapter.setNoMore(true);
        }
        if (refresh) {
            joinedVideos.clear();
        }
        if (size != 0) {
            joinedVideos.addAll(list);
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both loading indicators, routes network errors to noNetworkView, and shows the empty
     * view only when both lists are empty. For example, 0 series and 0 videos shows it, while 3
     * series and 0 videos hides it.
     */
    void onJoinedVideosFinished(Void aVoid, Throwable throwable) {
        if (throwable != null) {
            loadFailed = true;
        }
        refreshLayout.setRefreshing(false);
        adapter.setLoading(false);
        FutureUtils.networkErrorHandler(noNetworkView).accept(aVoid, throwable);

        boolean isEmpty = ListUtils.isNullOrEmpty(joinedVideos) && ListUtils.isNullOrEmpty(joinedSeries);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (!FutureUtils.isNetworkException(throwable) && isEmpty) {

        }
    }
}
