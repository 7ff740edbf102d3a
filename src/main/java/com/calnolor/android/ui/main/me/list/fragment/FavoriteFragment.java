/*
 * Lists the user's favorites of one content kind, chosen by the "type" argument, in a swipe-menu
 * RecyclerView with pull-to-refresh, load-more, a no-network retry view and an empty view.
 * loadData picks the FavoriteRYAPI query matching contentType and asks for ten items from an
 * offset. It feeds the page to showResult and then runs onLoadFinished on the FutureUtils
 * executor. The refreshing and endRefreshing flags, shared by loadData, setEndRefresh and
 * onLoadMore, keep a single page request in flight and stop paging once a short page or an error
 * arrives. Swiping a row reveals a delete item that removes the favorite on the server and
 * locally.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.FavoriteRYAPI;
import com.calnolor.android.ryapi.bean.FavoriteDetail;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.common.Result;
import com.calnolor.android.ui.main.me.list.adapter.FavoriteAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.NoNetworkView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

import app.util.loadmore.LoadMoreViewHolder;
import ldk.util.logger.Logger;

public class FavoriteFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, FavoriteAdapter.LoadMoreListener, NoNetworkView.OnRetryListener {

    private static final String TAG = "FavoriteFragment";

    /**
     * Values for the "type" argument; each selects both the query method in loadData and the
     * FavoriteBean type string sent on delete.
     */
    public static final int TYPE_QUESTION_CASE = 0;
    public static final int TYPE_POST = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Read once in onCreate; any value other than the three constants makes loadData send no
     * request.
     */
    private int contentType;

    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.no_network)
    NoNetworkView noNetwork;
    @BindView(R.id.fl_no_content)
    FrameLayout flNoContent;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private FavoriteRYAPI favoriteApi;
    private FavoriteAdapter adapter;
    private List<FavoriteDetail> favorites = new ArrayList<>();

    /**
     * Footer handle from the most recent onLoadMore call; it is null until the first onLoadMore,
     * which is why setEndRefresh checks it.
     */
    private LoadMoreViewHolder loadMoreHandle;
    /**
     * True from the start of loadData until onLoadFinished, so onLoadMore skips while a page is
     * loading.
     */
    private boolean refreshing;
    /**
     * True once no further page is expected; loadData clears it on every call, so a refresh
     * reopens paging.
     */
    private boolean endRefreshing;

    public static FavoriteFragment newInstance(final int type) {
        FavoriteFragment fragment = new FavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle that newInstance sets; a fragment built without it has no
        // arguments to read.
        contentType = getArguments().getInt("type");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favorite, container, false);
        ButterKnife.bind(this, view);
        noNetwork.setNoNetworkListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.colore93a3a);
        // Built here because it needs the activity; later loads and deletes all use this instance.
        favoriteApi = ServiceProvider.getRetrofit(getActivity()).create(FavoriteRYAPI.class);

        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FavoriteAdapter(favorites, this);
        recyclerview.setSwipeMenuCreator(swipeMenuCreator);
        recyclerview.setSwipeMenuItemClickListener(new com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge menuBridge) {
                // The position is read before the item is removed so that it matches the row that
                // was swiped.
                int adapterPosition = menuBridge.getAdapterPosition();
                menuBridge.closeMenu();
                FavoriteDetail favoriteDetail = favorites.get(adapterPosition);
                String type = null;
                switch (contentType) {
                    case TYPE_QUESTION_CASE:
                        type = FavoriteRYAPI.FavoriteBean.TYPE_QUESTION_CASE;
                        break;
                    case TYPE_POST:
                        type = FavoriteRYAPI.FavoriteBean.TYPE_POST;
                        break;
                    case TYPE_VIDEO:
                        type = FavoriteRYAPI.FavoriteBean.TYPE_VIDEO;
                        break;
                }
                // The delete request is sent and the row removed at once, without waiting for the
                // response; the response only drives the toast.
                favoriteApi.deleteFavorite(new FavoriteRYAPI.FavoriteBean(favoriteDetail.resource_id, type))
                        .thenAcceptAsync(this::showDeleteResult, FutureUtils.getExecutor())
                        .whenComplete(FutureUtils.exceptionHandler());
                favorites.remove(favoriteDetail);
                adapter.notifyItemRemoved(adapterPosition);
                updateEmptyView();
            }

            // Runs on the FutureUtils executor once the response arrives; an error shows the
            // server's description, otherwise a fixed success message.
            void showDeleteResult(Result result) {
                if (result.hasError()) {
                    Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The swipe menu library takes the menu creator and listener only before the adapter.
        recyclerview.setAdapter(adapter);
    }

    private void loadData(final boolean refresh) {
        // Example: with 30 favorites held, load-more requests offset 30; a refresh starts at 0.
        final int offset = refresh ? 0 : favorites.size();
        refreshing = true;
        // Reopens paging before the request, so that a refresh after the last page was reached can
        // load further pages again.
        setEndRefresh(false);
        CompletableFuture<Void> future = null;
        switch (contentType) {
            case TYPE_QUESTION_CASE:
                FavoriteRYAPI.QueryPagerRequest caseRequest =
                        new FavoriteRYAPI.QueryPagerRequest(offset, 10,
                                FavoriteRYAPI.FavoriteBean.TYPE_QUESTION_CASE);
                future = favoriteApi.queryQuestionCase(caseRequest)
                        .thenAcceptAsync(result -> onQuestionCaseLoaded(refresh, result), FutureUtils.getExecutor());
                    break;
            case TYPE_POST:
                FavoriteRYAPI.QueryPagerRequest postRequest = new FavoriteRYAPI.QueryPagerRequest(offset, 10,
                        FavoriteRYAPI.FavoriteBean.TYPE_POST);
                future = favoriteApi.queryPostList(postRequest)
                        .thenAcceptAsync(result -> onPostLoaded(refresh, result), FutureUtils.getExecutor());
                break;
            case TYPE_VIDEO:
                FavoriteRYAPI.QueryPagerRequest videoRequest = new FavoriteRYAPI.QueryPagerRequest(offset, 10,
                        FavoriteRYAPI.FavoriteBean.TYPE_VIDEO);
                future = favoriteApi.queryVideoList(videoRequest)
                        .thenAcceptAsync(result -> onVideoLoaded(refresh, result), FutureUtils.getExecutor());
                break;
        }

        // future is null only when contentType matched no case.
        if (future != null) {
            future.whenCompleteAsync(this::onLoadFinished, FutureUtils.getExecutor());
        }
    }

    void onQuestionCaseLoaded(boolean refresh, ListResult questionCase) {
        showResult(questionCase, refresh);
    }

    void onPostLoaded(boolean refresh, ListResult postList) {
        showResult(postList, refresh);
    }

    void onVideoLoaded(boolean refresh, ListResult videoList) {
        showResult(videoList, refresh);
    }


    /**
     * Runs after each request, whether it succeeded or threw; a thrown error ends paging so
     * load-more does not retry on its own.
     */
    void onLoadFinished(Void ignored, Throwable throwable) {
        if (throwable != null) {
            setEndRefresh(true);
        }
        refreshing = false;
        adapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
        // Hands the error, if any, to the FutureUtils handler bound to the no-network view, whose
        // retry listener is onRetry and refreshes from offset 0.
        FutureUtils.networkErrorHandler(noNetwork).accept(ignored, throwable);
        flNoContent.setVisibility(favorites.size() != 0 ? View.GONE : View.VISIBLE);
    }

    private void setEndRefresh(final boolean isEnd) {
        // Acts only on a change of state, so repeated calls neither log nor touch the footer.
        if (endRefreshing != isEnd) {
            Logger.verbose(TAG, "setEndRefresh, and endRefresh is %b", isEnd);
            endRefreshing = isEnd;
            if (loadMoreHandle != null) {
                // State 1 is set when paging ends and 0 otherwise; the footer is updated only once
                // one has been seen.
                loadMoreHandle.setState(isEnd ? 1 : 0);
            }
        }
    }

    private void showResult(ListResult<? extends FavoriteDetail> result, final boolean refresh) {
        if (result.hasError()) {
            Toast.makeText(getActivity(), result.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            // Fewer than ten rows means no later page: 4 rows end paging, while exactly 10 leave
            // it open, and the next request may come back empty and end it then.
            if (result.getList().size() < 10) {
                setEndRefresh(true);
            }
            // Old rows are cleared only after a refresh response without error, so an error keeps
            // what was shown.
            if (refresh) {
                favorites.clear();
            }
            favorites.addAll(result.getList());
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    private void updateEmptyView() {
        flNoContent.setVisibility(ListUtils.isNullOrEmpty(favorites) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRetry() {
        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore(final LoadMoreViewHolder loadMoreHandle) {
        Logger.verbose(TAG, "onShowLoadMore, and mIsRefreshing: %b, mIsEndRefresing: %b", refreshing, endRefreshing);
        this.loadMoreHandle = loadMoreHandle;
        // Both guards prevent duplicate page requests when the footer shows again during one load
        // or after the last page.
        if (!refreshing && !endRefreshing) {
            loadData(false);
        }
    }

    /**
     * Called by the RecyclerView for each row's view type to build its left and right swipe menus.
     */
    private com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // view type 4 gets no swipe menu
        if (viewType != 4) {
            // 105 dp converted to pixels for this screen's density.
            int deleteWith = DensityUtils.dp2px(getActivity(), 105.0F);
            // A height of -1 equals the value of ViewGroup.LayoutParams.MATCH_PARENT.
            com.yanzhenjie.recyclerview.swipe.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.swipe.SwipeMenuItem(getActivity())
                    .setText("取消收藏")
                    .setTextColor(Color.parseColor("#f4f5f7"))
                    .setTextSize(17)
                    .setBackgroundColor(Color.RED)
                    .setWidth(deleteWith)
                    .setHeight(-1);

            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
        }
    };

}
