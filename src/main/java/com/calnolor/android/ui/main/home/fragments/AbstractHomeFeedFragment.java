/*
 * Base class for home feed lists that page through the server in two phases and play one inline
 * video at a time. The phase is chosen by the hasMore flag sent with each request. loadFeeds asks
 * for pages of 10 and passes the result through ListResultFunction, ListResultConsumer and
 * VoidErrorConsumer on the FutureUtils executor. onFeedsLoaded appends each page to feeds while in
 * phase one, and to pendingFeeds once a short page has switched the fragment to phase two. A
 * single lazily created VideoLayoutViewHolder moves between visible video containers, picked by
 * autoPlayVideo when LoadMoreHandler fires after scrolling settles or after a refresh.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.helper.ContentReadDb;
import com.calnolor.android.ryapi.HomeRYAPI;
import com.calnolor.android.ryapi.bean.HomeFeed;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;
import com.calnolor.android.ui.main.home.adapter.BaseHomeAdapter;
import com.calnolor.android.ui.main.home.adapter.PostContentHomeViewHolder;
import com.calnolor.android.ui.main.home.adapter.QuestionContentHomeViewHolder;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.UrlSchemeUtil;
import com.calnolor.android.utils.ViewUtils;

import app.util.placeholder.AdapterManager;
import ldk.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

public abstract class AbstractHomeFeedFragment extends MusicBarBaseFragment implements BaseHomeAdapter.HomeAdapterListener {

    private static final String TAG = "AbstractDetailFragmentNew";

    /**
     * Single player reused across items. It is attached to whichever item container is chosen and
     * released on refresh and destroy.
     */
    private VideoLayoutViewHolder videoHolder;

    protected HomeRYAPI api;

    protected LoadMoreHandler loadMoreHandler;

    /**
     * Holds items fetched with hasMore true; pendingFeeds holds items fetched afterwards with
     * hasMore false. Each list's size is the start offset for its next page.
     */
    protected List<HomeFeed> feeds = new ArrayList<>();
    protected List<HomeFeed> pendingFeeds = new ArrayList<>();
    protected Gson gson = new Gson();

    /**
     * Current phase: true requests pages from start = feeds.size(), false from start =
     * pendingFeeds.size(). It becomes false when a phase-one page comes back short.
     */
    protected boolean hasMore = true;

    private boolean loading = false;

    /**
     * Set when a short phase-one page chains straight into phase two. It tells onLoadFinished to
     * leave the loading and refresh spinners up for the chained request.
     */
    protected boolean endReached = false;

    abstract BaseHomeAdapter getAdapter();

    private boolean pendingRefresh = false;

    protected AdapterManager positionFinder;

    /**
     * Created in onAttach, so cacheFeeds needs the fragment attached.
     */
    private ContentReadDb feedCache;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        feedCache = new ContentReadDb(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        api = ServiceProvider.getRetrofit(getActivity()).create(HomeRYAPI.class);

        // Created with the view, so it binds to the main thread's looper. The scroll listener and
        // onFeedsLoaded post to it, so both need onCreateView to have run.
        loadMoreHandler = new LoadMoreHandler();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void loadFeeds(final boolean refresh, boolean hasMore) {
        // A detached fragment has no activity for the user manager or the API, so nothing is
        // requested.
        if (getActivity() == null) return;

        // Example: with 23 items in feeds, a phase-one load-more asks for start 23. A refresh
        // always starts at 0.
        final int start;
        if (refresh) {
            start = 0;
        } else {
            if (hasMore) {
                start = feeds.size();
            } else {
                start = pendingFeeds.size();
            }
        }

        adapter.setNoMore(false);
        loading = true;
        this.hasMore = hasMore;

        final UserManager manager = ServiceProvider.getUserManager(getActivity());
        final String uid;
        if (manager.isLoggedIn()) {
            uid = manager.getUserId();
        } else {
            // Logged-out users are sent to ListResultFunction with an empty uid.
            uid = "";
        }

        HomeRYAPI.HomePageFeedPagerRequest request;
        // The page type follows the concrete subclass: QuestionHomeFragment2 gets question pages,
        // and every other subclass gets post pages.
        if (this instanceof QuestionHomeFragment2) {
            request = HomeRYAPI.HomePageFeedPagerRequest.homeQuestion(start, 10, hasMore);
        } else {
            request =  HomeRYAPI.HomePageFeedPagerRequest.homePost(start, 10, hasMore);
        }

        // Only a phase-one request clears endReached. The chained phase-two request leaves it set,
        // for the earlier request's completion to consume.
        if (hasMore) endReached = false;

        // The consumers capture this fragment plus the refresh and phase flags as they are now,
        // not later field values. The last two stages run on the FutureUtils executor.
        api.queryFeeds(request)
                .thenCompose(ListResultFunction.create(this, uid))
                .thenAcceptAsync(ListResultConsumer.create(this, refresh, hasMore), FutureUtils.getExecutor())
                .whenCompleteAsync(VoidErrorConsumer.create(this, hasMore), FutureUtils.getExecutor());
    }

    /**
     * Records read-state flags for each fetched item, then returns the input unchanged as an
     * already-completed stage, so it fits a thenCompose chain. A result with an error, or an empty
     * list, skips the database. Question feeds use the answer's question and its supplementary
     * count; other feeds use the post and its count.
     */
    CompletionStage cacheFeeds(String uid, ListResult<HomeFeed> input) {
        if (!input.hasError()) {
            List<HomeFeed> feeds = input.getList();

            if (!ListUtils.isNullOrEmpty(feeds)) {
                for (HomeFeed feed : feeds) {
                    // getResult(gson) runs before answer or postDetails is read below.
                    feed.getResult(gson);

                    int supportCount;
                    PostCommon item;
                    if (feed.isQuestion()) {
                        item = feed.answer.question;
                        supportCount = ListUtils.size(feed.answer.supplementaryList);
                    } else {
                        item = feed.postDetails.post;
                        supportCount = ListUtils.size(feed.postDetails.supplementaryList);
                    }

                    feedCache.queryNewFlags(uid, item, supportCount);
                }
            }
        }

        return CompletableFuture.completedFuture(input);
    }

    /**
     * A failed result shows its error and returns early, leaving both lists as they were. On
     * refresh, phase one clears both lists, phase two clears only pendingFeeds, and a video search
     * is scheduled 500ms later. Example: phase one returns 4 items. hasMore becomes false,
     * endReached becomes true, and a phase-two request starts at 0 on refresh, or at
     * pendingFeeds.size() otherwise. The 4 items still go to feeds, because the local hasMore
     * parameter is still true. A short phase-two page marks the adapter as having no more.
     */
    void onFeedsLoaded(boolean refresh, boolean hasMore, ListResult<HomeFeed> result) {
        final boolean failed = result.toastError(getActivity());
        if (failed) return;

        if (refresh) {
            if (hasMore) {
                feeds.clear();
                pendingFeeds.clear();
            } else {
                pendingFeeds.clear();
            }

            getAdapter().notifyDataSetChanged();
            loadMoreHandler.sendEmptyMessageDelayed(LoadMoreHandler.MSG_LOAD_MORE, 500);
        }

        List<HomeFeed> newSubscribeData = result.getList();
        int count = newSubscribeData.size();

        if (count < 10) {
            if (!hasMore) {
                adapter.setNoMore(true);
            } else {
                this.hasMore = false;
                this.endReached = true;

                loadFeeds(refresh, false);
            }
        }

        if (count != 0) {
            if (hasMore) {
                feeds.addAll(newSubscribeData);
            } else {
                pendingFeeds.addAll(newSubscribeData);
            }

            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * When endReached is set, this is the phase-one request that chained into phase two. Only the
     * flag is reset, and the spinners are left for the chained request to clear. The empty-view
     * check runs only for load-more and counts both lists.
     */
    void onLoadFinished(boolean refresh, Void r, Throwable error) {
        showResult(r, error, false);

        if (endReached) {
            endReached = false;
        } else {
            adapter.setLoading(false);
            refreshLayout.setRefreshing(false);
        }

        loading = false;
        if (!refresh) {
            showEmptyView(ListUtils.isNullOrEmpty(feeds) && ListUtils.isNullOrEmpty(pendingFeeds));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ServiceProvider.getActivityCallback(getActivity()).setEnabled(true);
        // Video resumes or pauses only while this page is the user-visible one, so a hidden tab
        // stays paused across a resume.
        if (videoHolder != null && getUserVisibleHint()) {
            videoHolder.resumeIfPaused();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        ServiceProvider.getActivityCallback(getActivity()).setEnabled(false);
        if (videoHolder != null && getUserVisibleHint()) {
            videoHolder.pausePlayback();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Tab switches pause or resume the current video without waiting for onPause or onResume.
        if (videoHolder != null) {
            if (isVisibleToUser) {
                videoHolder.resumeIfPaused();
            } else {
                videoHolder.pausePlayback();
            }
        }
    }

    /**
     * Each scroll state change cancels the pending search. Only SCROLL_STATE_IDLE schedules a new
     * one 200ms later, so a scroll that restarts within 200ms never triggers playback.
     */
    protected void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                loadMoreHandler.removeMessages(LoadMoreHandler.MSG_LOAD_MORE);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreHandler.sendEmptyMessageDelayed(LoadMoreHandler.MSG_LOAD_MORE, 200);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Plays only on Wi-Fi. A video still visible in the list keeps playing. Otherwise the player
     * is released and the children are scanned in layout order; the first question or post item
     * whose video is shown and whose container is visible receives the shared player. Each call
     * first drops any queued search.
     */
    protected void autoPlayVideo(RecyclerView view) {
        loadMoreHandler.removeMessages(LoadMoreHandler.MSG_LOAD_MORE);
        if (getActivity() == null) return;

        ServiceProvider.getUserManager(getActivity());
        if (!NetworkUtils.isWifi(view.getContext())) return;

        if (videoHolder != null) {
            if (ViewUtils.isVisibleInGroup(videoHolder.rootLayout, recyclerView)) {
                return;
            }
            videoHolder.release();
        }

        Logger.verbose(TAG, "视图滑动， 查找合适的Video容器");

        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = view.getChildAt(i);

            RecyclerView.ViewHolder tempVH = view.getChildViewHolder(childView);
            if (tempVH instanceof QuestionContentHomeViewHolder) {
                QuestionContentHomeViewHolder vh = (QuestionContentHomeViewHolder) tempVH;
                if (!vh.isVideoVisible()) continue;

                boolean localRect = ViewUtils.isVisibleInGroup(vh.getVideoContainer(), view);
                if (!localRect) continue;

                VideoLayoutViewHolder holder = getVideoHolder();
                holder.attachTo(vh.getVideoContainer());

                // positionFinder maps the holder to an adapter position. bindVideo plays nothing
                // for a negative result.
                int pos = positionFinder.getPosition(tempVH);
                Logger.verbose(TAG, "查找到合适的容器: position is %d.", pos);

                vh.playVideoHintAnimation();
                bindVideo(holder, pos);
                return;

            } else if (tempVH instanceof PostContentHomeViewHolder) {
                PostContentHomeViewHolder vh = (PostContentHomeViewHolder) tempVH;
                if (!vh.isVideoVisible()) continue;

                boolean localRect = ViewUtils.isVisibleInGroup(vh.getVideoContainer(), view);
                if (!localRect) continue;

                VideoLayoutViewHolder holder = getVideoHolder();
                holder.attachTo(vh.getVideoContainer());

                int pos = positionFinder.getPosition(tempVH);
               Logger.verbose(TAG, "帖子， 查找到合适的容器: position is %d.", pos);

                vh.flashPlayButton();
                bindVideo(holder, pos);
                return;
            }
        }
    }

    /**
     * Plays the first video URL of the feed at pos: an answer feed uses its question's list, and
     * any other feed uses the post's list. A negative pos, or a feed with neither part, plays
     * nothing.
     */
    private void bindVideo(VideoLayoutViewHolder holder, int pos) {
        if (pos >= 0) {
            HomeFeed feed = getAdapter().getFeed(pos);

            String url = null;
            if (feed.answer != null) {
                url = feed.answer.question.video_list.get(0);
            } else if (feed.postDetails != null) {
                url = feed.postDetails.post.video_list.get(0);
            }

            if (url != null) {
                holder.playUrl(UrlSchemeUtil.toHttpUrl(url), true);
            }
        }

    }

    /**
     * Question and post items hand their video container to the shared player. Any other holder
     * leaves videoContainer null and nothing plays, though the player is still created. Off Wi-Fi,
     * the player attaches and binds in place when the position is known. On Wi-Fi, the item view's
     * click is performed instead.
     */
    @Override
    public void onItemVisible(RecyclerView.ViewHolder viewHolder) {
        FrameLayout videoContainer = null;

        VideoLayoutViewHolder videoViewHolder = getVideoHolder();

        if (viewHolder instanceof QuestionContentHomeViewHolder) {
            QuestionContentHomeViewHolder vh = (QuestionContentHomeViewHolder) viewHolder;
            videoContainer = vh.getVideoContainer();
        } else if (viewHolder instanceof PostContentHomeViewHolder) {
            PostContentHomeViewHolder vh = (PostContentHomeViewHolder) viewHolder;
            videoContainer = vh.getVideoContainer();
        }

        if (videoContainer != null) {
            Context context = viewHolder.itemView.getContext();
            if (!NetworkUtils.isWifi(context)) {
                videoViewHolder.attachTo(videoContainer);

                int pos = positionFinder.getPosition(viewHolder);
                if (pos != -1) {
                    bindVideo(videoViewHolder, pos);
                }
            } else {
                viewHolder.itemView.performClick();
            }
        }
    }

    /**
     * Created once with recyclerView. release() leaves the field set, so later calls return the
     * same object.
     */
    private VideoLayoutViewHolder getVideoHolder() {
        if (videoHolder == null) {
            videoHolder = new VideoLayoutViewHolder(recyclerView);
        }

        return videoHolder;
    }

    /**
     * An error marks the adapter as having no more pages. The list becomes INVISIBLE rather than
     * GONE, keeping its layout, while the empty view shows.
     */
    @Override
    protected void showResult(Void r, Throwable error, boolean empty) {
        if (error != null) {
            adapter.setNoMore(true);
        }

        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);

        FutureUtils.networkErrorHandler(noNetworkView)
                .accept(r, error);
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();

        // Ignored while the refresh spinner is showing.
        if (refreshLayout.isRefreshing()) {
            Logger.error(TAG, "onLoadMore 在mSwipeRefreshing is Refreshing 时调用");
            return;
        }

        Logger.verbose(TAG, "onLoadMore, and mHasMOreSubscribeData is %b", hasMore);
        // Continues the current phase, so the start offset comes from feeds or pendingFeeds.
        loadFeeds(false, hasMore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (videoHolder != null) {
            videoHolder.release();
        }
    }

    /**
     * Skipped while the adapter is loading. Login status picks the phase: logged-in users restart
     * phase one and clear both lists, while logged-out users go straight to phase two and clear
     * only pendingFeeds.
     */
    @Override
    public void onRefresh() {
        if (adapter.isLoading()) return;

        super.onRefresh();
        loadFeeds(true, ServiceProvider.getUserManager(getActivity()).isLoggedIn());
        if (videoHolder != null) {
            videoHolder.release();
        }
    }

    /**
     * Only logs here; it is protected so subclasses can show their own empty state.
     */
    protected void showEmptyView(boolean empty) {
        Logger.verbose(TAG, "setEmptyViewVisible, %b", empty);
    }

    // Looks for a visible video container once scrolling has settled.
    private class LoadMoreHandler extends Handler {
        /**
         * Posted 500ms after a refresh and 200ms after scrolling goes idle. It is removed on each
         * scroll state change and at the start of autoPlayVideo.
         */
        private static final int MSG_LOAD_MORE = 0x0A;
        /**
         * Handled with no action.
         */
        private final static int MSG_RESERVED = 0x0B;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_MORE:
                    autoPlayVideo(recyclerView);
                    break;

                case MSG_RESERVED:
                    break;

            }
        }
    }
}
