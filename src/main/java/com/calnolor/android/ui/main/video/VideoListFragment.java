/*
 * Builds a two-column video home list in one RecyclerView by stacking several sources in an
 * AdapterManager: a category header with two banner images, a title bar, a series list, a
 * more/single video header, a paged video list and a spacer. Calls to VideoV012API run
 * asynchronously and return through small consumer classes that call back into package-private
 * methods here on the FutureUtils executor. The callbacks change seriesList and videoList in place
 * and then notify the matching adapter. onActivityCreated must run first, because it creates
 * videoApi and adapterManager, which every loader and callback uses.
 */
package com.calnolor.android.ui.main.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.Banner;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ryapi.bean.VideoSeriesInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.EmptyRequest;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.main.course.FeaturedCourseActivty;
import com.calnolor.android.ui.main.home.fragments.MusicBarBaseFragment;
import com.calnolor.android.ui.main.video.adapter.SeriesVideoAdapter;
import com.calnolor.android.ui.main.video.adapter.SingleVideoHomeAdapter;
import com.calnolor.android.ui.main.video.fragment.AllSeriesVideoFragment;
import com.calnolor.android.ui.main.video.fragment.VideoCategoriesFragment;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;
import ldk.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends MusicBarBaseFragment {
    private static final String TAG = "VideoFragment";
    private AdapterManager adapterManager;
    /**
     * Image URLs of the first two banners from the last successful banner query. Both stay null
     * until such a query arrives.
     */
    private String banner0Url;
    private String banner1Url;
    /**
     * True when the series total is greater than five. It sets the visibility of moreView,
     * including when that view is first created.
     */
    private boolean hasMore;
    /**
     * Starts true and changes only through setShowHeader. The span lookup also reads it to place
     * the video range.
     */
    private boolean showHeader = true;
    /**
     * Null until the more/single video header is created; setShowMore checks for null before using
     * it.
     */
    private View moreView;
    /**
     * Holds the title bar placeholder source, the second source added in setupAdapters;
     * setShowHeader shows or hides it.
     */
    private PlaceholderAdapterSource loadMoreFooter;
    private SeriesVideoAdapter videoSeriesAdapter;
    private VideoV012API videoApi;
    private SingleVideoHomeAdapter videoAdapter;
    /**
     * Series rows behind videoSeriesAdapter; onSeriesLoaded leaves at most five entries here.
     */
    private List<VideoSeriesInfo> seriesList = new ArrayList<>();
    /**
     * Video rows behind videoAdapter. Load-more adds pages to it, and a refresh replaces its
     * contents.
     */
    private List<VideoInfo> videoList = new ArrayList<>();
    /**
     * Gives each video item one of the two grid columns and every other row the full width. The
     * video range starts after the series items plus two rows, plus one more when showHeader is
     * true. Example: with 5 series, showHeader true and 10 videos, the range starts at 8 and ends
     * at 18, so positions 8 to 17 get span 1 and all others get span 2.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(final int position) {
            final int categoryCount = (videoSeriesAdapter.getItemCount() + 2);
            final int videoListStartIdx = categoryCount + (showHeader ? 1 : 0);
            final int videoListEnd = videoListStartIdx + videoList.size();
            boolean isVideoItem = position >= videoListStartIdx && position < videoListEnd;
            return isVideoItem ? 1 : 2;
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built from ServiceProvider's Retrofit for the host activity; every loader in this class
        // calls through it.
        videoApi = ServiceProvider.getRetrofit(getActivity()).create(VideoV012API.class);

        adapterManager = new AdapterManager();
        // Two spans per row, so a span of 1 is half the width and a span of 2 is the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        // setupAdapters must run before setupAdapter and setupItemClick, because it creates
        // videoAdapter and the series adapter that the span lookup reads.
        setupAdapters();
        setupAdapter(adapterManager.getAdapter());

        setupItemClick();
        // The spinner is turned off in onLoadDone, at the end of a video list load.
        refreshLayout.setRefreshing(true);
        loadSeries();
        recyclerView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Queries the banners and passes the response to onBannersLoaded on the FutureUtils executor.
     * Any exception goes to the FutureUtils exception handler. onResume calls this, so the banners
     * reload each time the fragment resumes.
     */
    private void loadBanners() {
        videoApi.queryBanner(EmptyRequest.getsInstance())
                .thenAcceptAsync(VideoListBannerConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler())
        ;
    }

    /**
     * Takes the image URLs of the first two banners and rebinds the whole list, so
     * VideoBannerBinder redraws the category header. When toastError returns true, nothing
     * changes.
     */
    void onBannersLoaded(ListResult result) {
        if (!result.toastError(getActivity())) {
            List<Banner> banners = result.getList();

            // With fewer than two banners, the previous URLs are kept and only a debug line is
            // logged.
            if (banners.size() < 2) {
                Logger.debug(TAG, "获得banner图， 数量不正确");
                return;
            }

            banner0Url = banners.get(0).img_url;
            banner1Url = banners.get(1).img_url;
            adapterManager.getAdapter().notifyDataSetChanged();
        }
    }

    private void setupItemClick() {
        videoAdapter.setListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // The position that adapterManager reports for the holder is used directly as an
                // index into videoList.
                final int position = adapterManager.getPosition(holder);
                final VideoInfo videoInfo = videoList.get(position);
                final String itemId = videoInfo.video.id;
                Logger.debug(TAG, "点击精品课程, 前往相应界面: %s", itemId);
                MobclickAgent.onEvent(getActivity(), "ryb_jt_jingxuan");
                FeaturedCourseActivty.start(getActivity(), itemId, true, false);
            }
        });
    }

    /**
     * The order of the addSource calls fixes the row order: category header, title bar, series
     * items, more/single video header, video items, spacer. The span lookup counts rows in this
     * same order, so it must change if the sources are reordered.
     */
    private void setupAdapters() {
        // category header.
        adapterManager.addSource(
                new PlaceholderAdapterSource(VideoCategoryViewFactory.create(this))
                        .setListener(VideoBannerBinder.create(this)));

        // title bar
        loadMoreFooter = new PlaceholderAdapterSource(VideoTitleViewFactory.create(this));
        adapterManager.addSource(loadMoreFooter);

        videoSeriesAdapter = new SeriesVideoAdapter(seriesList, adapterManager);
        videoAdapter = new SingleVideoHomeAdapter(videoList);

        adapterManager.addSource(new CountedAdapterSource(videoSeriesAdapter));

        adapterManager.addSource(new PlaceholderAdapterSource(new PlaceholderAdapterSource.ViewFactory() {
            @Override
            public View createView(Context context) {
                View layout = LayoutInflater
                        .from(context)
                        .inflate(R.layout.layout_more_and_single_video, recyclerView, false);
                // The header is inflated on demand, so it reads hasMore when it is created;
                // setShowMore has no view to update before this point.
                moreView = layout.findViewById(R.id.tv_more);
                moreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RefreshActivity.start(v.getContext(), "全部系列", AllSeriesVideoFragment.class, null);
                        MobclickAgent.onEvent(getActivity(), "ryb_jt_xilie_quanbu_xilie");
                    }
                });
                return layout;
            }
        }));

        adapterManager.addSource(new CountedAdapterSource(videoAdapter));
        adapterManager.addSource(new PlaceholderAdapterSource(VideoSpacerViewFactory.create(this)));

    }

    /**
     * Inflates the category row and links its two entries to VideoCategoriesFragment with type 0
     * and type 1. bindBannerImages fills the banner images later, at bind time.
     */
    View createCategoryHeader(Context context) {
        final View result = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_video_category, recyclerView, false);
        result.findViewById(R.id.tv_diagnose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("type", 0);
                RefreshActivity.start(getActivity(), "诊断专题", VideoCategoriesFragment.class, args);
                MobclickAgent.onEvent(getActivity(), "ryb_jt_zhenduan_pv");
            }
        });
        result.findViewById(R.id.tv_technology).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("type", 1);
                RefreshActivity.start(getActivity(), "技术专题", VideoCategoriesFragment.class, args);
                MobclickAgent.onEvent(getActivity(), "ryb_jt_jishu_pv");
            }
        });
        return result;
    }

    /**
     * Loads both banner images with 4dp rounded corners. Only banner1Url is checked, because
     * onBannersLoaded always sets both URLs together.
     */
    void bindBannerImages(View header) {
        if (!TextUtils.isEmpty(banner1Url)) {
            ImageView iv0 = (ImageView) header.findViewById(R.id.iv_diagnose);
            ImageView iv1 = (ImageView) header.findViewById(R.id.iv_technology);

            int round = DensityUtils.dp2px(header.getContext(), 4);
            // One size suffix, taken from the first image's measured size, is added to both URLs.
            String fitSizeSuffix = ImageLoader.buildFitSizeSuffix(iv0.getMeasuredWidth(), iv0.getMeasuredHeight());
            Logger.verbose(TAG, "banner图展示， 后缀为: %s", fitSizeSuffix);
            ImageLoader.loadImage(iv0, banner0Url + fitSizeSuffix, round, round, round, round);
            ImageLoader.loadImage(iv1, banner1Url + fitSizeSuffix, round, round, round, round);
        }
    }

    View createTitleHeader(Context context) {
        final View title = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_bar_width_title, recyclerView, false);
        setShowHeader(showHeader);
        return title;
    }

    /**
     * Returns a white, full-width, 40dp spacer row. It uses the activity, not the context
     * argument, both to build the view and to convert the size.
     */
    View createSpacerHeader(Context context) {
        View v = new View(getActivity());
        v.setBackgroundColor(Color.WHITE);
        v.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 40)));
        return v;
    }

    /**
     * Requests the first series page with offset 0 and 10, the same request shape that
     * loadVideoList uses, then passes the response to onSeriesLoaded. Any exception goes to the
     * FutureUtils handler.
     */
    private void loadSeries() {
        videoApi.querySeriesList(new VideoV012API.QueryVideoListRequest(0, 10))
                .thenAcceptAsync(VideoSeriesResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * Replaces the contents of seriesList with at most five entries, then updates the more link
     * and the title bar from the server total.
     */
    void onSeriesLoaded(ListResult result) {
        if (!result.toastError(getActivity())) {
            List<VideoSeriesInfo> videoSeriesInfos = result.getList();
            final int totalSize = result.total;
            // The more link shows only when the total is greater than the five rows kept: a total
            // of 12 shows it, a total of 5 hides it.
            setShowMore(totalSize > 5);
            final int removeCount = seriesList.size();
            seriesList.clear();

            List<VideoSeriesInfo> resultList;

            // Lists of six or more are cut to their first five entries, and shorter lists are kept
            // whole. Example: 10 returned gives 5 rows, 4 returned gives 4 rows.
            if (videoSeriesInfos.size() >= 6) {
                resultList = videoSeriesInfos.subList(0, 5);
            } else {
                resultList = videoSeriesInfos;
            }

            seriesList.addAll(resultList);
            videoSeriesAdapter.notifyDataSetChanged();
            // A total of zero hides the title bar, which also moves the span lookup's video range
            // back by one position.
            setShowHeader(totalSize != 0);
        }
    }

    /**
     * A refresh starts at offset 0, and load-more starts at the current size of videoList, so new
     * pages are added to the end. The loading state is set before the request and cleared in
     * onLoadDone.
     */
    private void loadVideoList(boolean refresh) {
        final int offset;
        if (refresh) {
            offset = 0;
        } else {
            offset = videoList.size();
        }
        adapter.setNoMore(false);
        adapter.setLoading(true);
        // The page consumer runs on the executor. VideoListDoneConsumer then runs after it,
        // whether that stage completed normally or threw.
        videoApi.queryVideoList(new VideoV012API.QueryVideoListRequest(offset, 10))
                .thenAcceptAsync(VideoListPageConsumer.create(this, refresh, offset), FutureUtils.getExecutor())
                .whenCompleteAsync(VideoListDoneConsumer.create(this), FutureUtils.getExecutor());
    }

    /**
     * Applies one page to videoList. An error result is shown as a toast, and the list is left
     * unchanged.
     */
    void onVideoListLoaded(boolean refresh, int offset, ListResult result) {
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<VideoInfo> list = result.getList();
        int listSize = list.size();

        // A page shorter than the requested 10 items marks the end of the list. For example, 4
        // items set noMore, while 10 items leave it open.
        if (listSize < 10) {
            adapter.setNoMore(true);
        }

        // On a refresh, the old rows are removed and reported before the new page is added, so the
        // adapter's item counts stay in step with the list.
        if (refresh) {
            int size = videoList.size();
            videoList.clear();
            videoAdapter.notifyItemRangeRemoved(0, size);
        }

        if (listSize != 0) {
            videoList.addAll(list);
            if (!refresh) {
                // Example: with 20 videos loaded, a page of 10 requested at offset 20 inserts
                // positions 20 to 29 of videoAdapter.
                videoAdapter.notifyItemRangeInserted(offset, listSize);
            } else {
                videoAdapter.notifyItemRangeInserted(0, videoList.size());
            }
        }
    }

    /**
     * Runs after every video list load. A failure also sets noMore, and the next loadVideoList
     * call clears it again.
     */
    void onLoadDone(Void result, Throwable t) {
        if (t != null) {
            adapter.setNoMore(true);
        }
        adapter.setLoading(false);
        FutureUtils.networkErrorHandler(noNetworkView).accept(result, t);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBanners();
    }

    /**
     * Pull-to-refresh reloads the series and the first video page; banners reload only in
     * onResume.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadSeries();
        loadVideoList(true);
        Logger.verbose(TAG, "onRefresh");
    }

    /**
     * Acts only when the value changes. Before moreView exists, the new value is only stored, and
     * createView reads it later.
     */
    private void setShowMore(boolean show) {
        if (hasMore != show) {
            hasMore = show;
            if (moreView != null) {
                moreView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shows or hides the title bar source only when the value changes, so repeated calls with the
     * same value do nothing.
     */
    private void setShowHeader(boolean show) {
        if (showHeader != show) {
            showHeader = show;
            if (showHeader) {
                loadMoreFooter.show();
            } else {
                loadMoreFooter.hide();
            }
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Logger.verbose(TAG, "onLoadMore");
        // Requests the next page, starting at the current size of videoList.
        loadVideoList(false);
    }

}
