/*
 * Lists the videos of one category given by the int type argument. Series pages load first; as
 * soon as a series page returns fewer than 10 items, a single-video load starts from offset 0, and
 * later load-more calls page videos. Requests are futures whose result and completion steps run on
 * FutureUtils' executor and call onSeriesLoaded/onSeriesFinished or
 * onVideosLoaded/onVideosFinished. loadingSeries tells onLoadMore which list to page, and
 * loadFailed blocks paging until onRefresh.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.video.adapter.SeriesVideoAdapter;
import com.calnolor.android.ui.main.video.adapter.SingleVideoAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;

public class VideoCategoriesFragment extends RefreshFragment {
    private static final String TAG = "CategoriesFragment";
    public static final String TYPE_KEY = "type";

    private List<VideoSeriesInfo> seriesList = new ArrayList<>();
    private List<VideoInfo> videos = new ArrayList<>();
    private VideoV012API videoApi;
    private int videoType;
    /**
     * True while series are being paged; loadVideos clears it and only loadSeries sets it again.
     */
    private boolean loadingSeries = true;
    private boolean loadFailed = false;

    private AdapterManager wrapperAdapter;
    private SeriesVideoAdapter seriesAdapter;
    private SingleVideoAdapter videoAdapter;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when the key is missing; getArguments() is dereferenced directly, so the
        // fragment must be created with arguments.
        videoType = getArguments().getInt(TYPE_KEY, -1);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        videoApi = ServiceProvider.getRetrofit(getActivity()).create(VideoV012API.class);

        wrapperAdapter = new AdapterManager();
        initAdapters();
        setupAdapter(wrapperAdapter.getAdapter());

        refreshLayout.setRefreshing(true);
        loadSeries(true);
    }

    private void initAdapters() {
        seriesAdapter = new SeriesVideoAdapter(seriesList, wrapperAdapter);
        wrapperAdapter.addSource(new CountedAdapterSource(seriesAdapter));
        videoAdapter = new SingleVideoAdapter(videos, wrapperAdapter);
        wrapperAdapter.addSource(new CountedAdapterSource(videoAdapter));
    }

    private void loadSeries(final boolean refresh) {
        // For example, with 30 series held, a load-more asks for offset 30 with limit 10.
        int offset = refresh ? 0 : seriesList.size();
        loadingSeries = true;
        adapter.setLoading(true);
        adapter.setNoMore(false);

        videoApi.querySeriesList(
                VideoV012API.QueryVideoListRequest.ofType(offset, 10, videoType))
                .thenAcceptAsync(SeriesListConsumer.create(this, refresh, offset), FutureUtils.getExecutor())
                .whenCompleteAsync(SeriesDoneBiConsumer.create(this), FutureUtils.getExecutor()
        );
    }

    void onSeriesFinished(Void aVoid, Throwable throwable) {
        if (throwable != null) {
            loadFailed = true;
        }
        // Stops the indicators only while still in series mode; if onSeriesLoaded already switched
        // to videos, onVideosFinished stops them once the video page arrives.
        if (loadingSeries) {
            refreshLayout.setRefreshing(false);
            adapter.setLoading(false);
        }
        FutureUtils.networkErrorHandler(noNetworkView).accept(aVoid, throwable);
    }

    private void loadVideos(final boolean refresh) {
        int offset = refresh ? 0 : videos.size();
        loadingSeries = false;
        adapter.setLoading(true);
        adapter.setNoMore(false);

        videoApi.queryVideoList(
                VideoV012API.QueryVideoListRequest.ofType(offset, 10, videoType))
                .thenAcceptAsync(VideoListConsumer.create(this, refresh, offset), FutureUtils.getExecutor())
                .whenCompleteAsync(VideoDoneBiConsumer.create(this), FutureUtils.getExecutor());
    }

    void onVideosLoaded(boolean refresh, int offset, ListResult<VideoInfo> result) {
        // An error result shows its description as a toast and leaves the list unchanged.
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            final List<VideoInfo> list = result.getList();
            final int size = list.size();
            if (size < 10) {
                adapter.setNoMore(true);
            }
            if (refresh) {
                videos.clear();
                videoAdapter.notifyDataSetChanged();
            }
            if (size != 0) {
                videos.addAll(list);
                if (refresh) {
                    videoAdapter.notifyDataSetChanged();
                } else {
                    // An append is announced at the request offset; for example, offset 20 with 10
                    // items inserts positions 20 to 29 of the video adapter.
                    videoAdapter.notifyItemRangeInserted(offset, size);
                }
            }
        }
    }

    void onVideosFinished(Void aVoid, Throwable throwable) {
        if (throwable != null) {
            loadFailed = true;
        }
        adapter.setLoading(false);
        refreshLayout.setRefreshing(false);

        FutureUtils.networkErrorHandler(noNetworkView).accept(aVoid, throwable);
    }

    void onSeriesLoaded(boolean refresh, int offset, ListResult<VideoSeriesInfo> result) {
        if (!result.toastError(getActivity())) {
            final List<VideoSeriesInfo> list = result.getList();
            final int size = list.size();

            // 1.系列视频不足1页，读取非系列视频，而不显示没有更多
            // 2.系列视频最后1页，仍需要加载更多
            if (size < 10) {
                // loadVideos runs before this page is added to seriesList and clears
                // loadingSeries, so onSeriesFinished leaves the indicators to onVideosFinished.
                loadVideos(true);
            }
            if (refresh) {
                seriesList.clear();
                seriesAdapter.notifyDataSetChanged();
            }
            if (size > 0) {
                seriesList.addAll(list);
                if (refresh) {
                    seriesAdapter.notifyDataSetChanged();
                } else {
                    seriesAdapter.notifyItemRangeInserted(offset, size);
                }
            }
        }
    }

    @Override public void onRefresh() {
        super.onRefresh();
        // Restarts from the first series page; the video list is replaced only when that page is
        // short and onVideosLoaded clears it on refresh.
        loadSeries(true);
        loadFailed = false;
    }

    @Override public void onLoadMore() {
        if (!refreshLayout.isRefreshing() && !loadFailed) {
            if (loadingSeries) {
                loadSeries(false);
            } else {
                loadVideos(false);
            }
        }
    }
}
