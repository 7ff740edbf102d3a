/*
 * Shows a paged list of video series in a RecyclerView with pull-to-refresh and load-more,
 * fetching pages of ten from VideoV012API. onActivityCreated wires the adapter and API and loads
 * the first page. onRefresh reloads from offset zero, and onLoadMore asks for the page after what
 * is already held. Results come back on FutureUtils' executor through consumers built around this
 * fragment: onSeriesLoaded merges a page into seriesList, and onSeriesFinished stops the loading
 * and refreshing indicators.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.video.adapter.SeriesVideoAdapter;
import com.calnolor.android.ui.common.refresh.RefreshFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Video列表
 */
public class AllSeriesVideoFragment extends RefreshFragment {


    private static final String TAG = "AllSeriesVideoFragment";
    /**
     * Backing list shared with seriesAdapter; its size is the offset of the next load-more
     * request.
     */
    private List<VideoSeriesInfo> seriesList = new ArrayList<>();
    private SeriesVideoAdapter seriesAdapter;
    private VideoV012API videoApi;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        seriesAdapter = new SeriesVideoAdapter(seriesList, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter(seriesAdapter);
        videoApi = ServiceProvider.getRetrofit(getActivity())
                .create(VideoV012API.class);
        // The first load must come after videoApi is created above, since loadSeries uses it.
        loadSeries(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadSeries(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadSeries(false);
    }

    private void loadSeries(boolean refresh) {
        // A refresh starts at 0, while load-more continues after what is held; with 20 items
        // loaded, the offset is 20.
        int offset = refresh ? 0 : seriesList.size();
        // The no-more flag is cleared before each request so that a later short page can set it
        // again.
        adapter.setLoading(true);
        adapter.setNoMore(false);
        // Each request asks for at most 10 items. The consumer gets the refresh flag and offset,
        // the same pair onSeriesLoaded takes, and the completion step runs on success or failure.
        videoApi.querySeriesList(new VideoV012API.QueryVideoListRequest(offset, 10))
                .thenAcceptAsync(ListResultConsumer.create(this, refresh, offset), FutureUtils.getExecutor())
                .whenCompleteAsync(VoidErrorBiConsumer.create(this), FutureUtils.getExecutor());
    }

    void onSeriesLoaded(boolean refresh, int positionStart, ListResult<VideoSeriesInfo> result) {
        // When toastError returns true, the list is left unchanged.
        if (result.toastError(getActivity())) {
            return;
        }
        List<VideoSeriesInfo> newSeries = result.getList();
        int newCount = newSeries.size();
        // A page shorter than the 10 requested is treated as the last one; for example, 7 items
        // marks the end.
        if (newCount < 10) {
            adapter.setNoMore(true);
        }
        if (refresh) {
            seriesList.clear();
        }
        // An empty page still redraws, because a refresh may have just cleared the list.
        if (newCount == 0) {
            seriesAdapter.notifyDataSetChanged();
        } else {
            seriesList.addAll(newSeries);
            if (refresh) {
                seriesAdapter.notifyDataSetChanged();
            } else {
                // Appended rows start at positionStart, the old size sent as the offset; for
                // example, 10 new items after 20 fill positions 20 to 29.
                seriesAdapter.notifyItemRangeInserted(positionStart, newCount);
            }
        }
    }

    /**
     * Clears the loading and refresh indicators, then forwards both arguments to the network error
     * handler built from noNetworkView.
     */
    void onSeriesFinished(Void v, Throwable e) {
        adapter.setLoading(false);
        refreshLayout.setRefreshing(false);
        FutureUtils.networkErrorHandler(noNetworkView).accept(v, e);
    }
}
