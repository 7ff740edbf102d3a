/*
 * Base list fragment with swipe-to-refresh, a paging footer, an empty view and a no-network view.
 * onCreateView inflates the shared layout, and initViews wires refresh and retry to this fragment.
 * A subclass then calls setupAdapter, which wraps its adapter in a LoadMoreAdapterWrapper that
 * reports paging requests to onLoadMore. When a load completes, showResult resets every indicator
 * and hands the outcome to the no-network view.
 */
package com.calnolor.android.ui.common.refresh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.view.EmptyView;
import com.calnolor.android.view.NoNetworkView;

import app.util.loadmore.LoadMoreAdapterWrapper;
import app.util.loadmore.NoMoreViewHolder;

/**
 * 包含列表的基础类
 */

public abstract class RefreshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NoNetworkView.OnRetryListener, LoadMoreAdapterWrapper.OnLoadMoreListener {
    private static final String TAG = "RefreshFragment";
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected LoadMoreAdapterWrapper adapter;
    protected NoNetworkView noNetworkView;
    protected EmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh, container, false);
        initViews(view);
        return view;
    }

    /**
     * The later methods rely on these fields, so an override must still set them.
     */
    protected void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        noNetworkView = (NoNetworkView) view.findViewById(R.id.no_network);
        emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        noNetworkView
                .setNoNetworkListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colore93a3a);
    }

    /**
     * 设置适配器
     * @param dataAdapter 列表数据适配器
     */
    protected void setupAdapter(RecyclerView.Adapter dataAdapter) {
        adapter = new LoadMoreAdapterWrapper(dataAdapter);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // The null check lets a refresh run before setupAdapter; the base version only marks the
        // footer as loading.
        if (adapter != null)
            adapter.setLoading(true);
    }

    /**
     * Empty here, so paging requests do nothing unless a subclass overrides this method.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRetry() {
        // Retry follows the same path as pull-to-refresh.
        onRefresh();
    }

    /**
     * 设置分页的加载状态
     */
    public void setLoadingState(boolean loading) {
        if (adapter != null)
            adapter.setLoading(loading);
    }

    /**
     * 默认可以上拉加载分页，不需要的话，调用此方法传入false
     */
    public void enableLoadMore(boolean enabled) {
        // Only disabling has an effect: the footer is swapped for a no-more view, and passing true
        // later does not restore it.
        if (adapter != null && !enabled) {
            adapter.setLoadMoreViewHolder(new NoMoreViewHolder(recyclerView));
        }
    }

    /**
     * Unlike the other methods, this one does not null-check adapter, so setupAdapter must have
     * run first. Its first two parameters match a whenComplete callback, and empty chooses between
     * showing the list and showing the empty view.
     */
    protected void showResult(Void result, Throwable error, boolean empty) {
        //用来隐藏包括下拉刷新，上拉刷新和NoNetwork等
        if (error != null) {
            // After an error the footer is set to no-more so that paging does not trigger again.
            adapter.setNoMore(true);
        }
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        adapter.setLoading(false);
        refreshLayout.setRefreshing(false);

        FutureUtils.networkErrorHandler(noNetworkView).accept(result, error);
    }
}
