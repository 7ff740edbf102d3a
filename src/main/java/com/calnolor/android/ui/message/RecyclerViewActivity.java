/*
 * Base screen that hosts one vertical RecyclerView inside a swipe-to-refresh layout, with a title
 * bar, an empty view and a no-network view. Subclasses pass their adapter to setAdapter, which
 * wraps it in a load-more wrapper. Reaching the end calls onRefresh unless a swipe refresh is
 * showing, and subclasses override onRefresh and scheduleRefresh to load data. By default a swipe
 * or a retry only hides the spinner after a short delay.
 */
package com.calnolor.android.ui.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.EmptyView;
import com.calnolor.android.view.NoNetworkView;

import app.util.loadmore.LoadMoreAdapterWrapper;
import ldk.util.slipview.SlipRootView;

public class RecyclerViewActivity extends FragmentActivity implements NoNetworkView.OnRetryListener {

    @SuppressLint("unused")
    private static final String TAG = "RecyclerViewActivity";
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView titleView;

    protected RecyclerView recyclerView;
    protected LoadMoreAdapterWrapper adapter;
    protected EmptyView emptyView;
    protected NoNetworkView noNetworkView;
    protected SlipRootView slipRootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar setup runs before super.onCreate and before the content view is set.
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        noNetworkView = (NoNetworkView) findViewById(R.id.no_network);
        slipRootView = (SlipRootView) findViewById(R.id.slip_root_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        noNetworkView.setNoNetworkListener(this);
        swipeRefreshLayout.setOnRefreshListener(this::scheduleRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colore93a3a);

        // The slip view gets the previous activity through this method reference, so the lookup
        // happens when the slip view asks for it, not during onCreate.
        slipRootView.setPreviousActivity(this::getHostActivity);
    }

    Activity getHostActivity() {
        return ServiceProvider.getActivityCallback(this).previousActivity();
    }

    public void setEmptyViewVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateEmptyView() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (null == adapter) {
            setEmptyViewVisible(false);
        } else {
            // With no adapter the empty view stays hidden; otherwise it shows only when the count
            // is zero. After setAdapter the installed adapter is the load-more wrapper, so the
            // count is the wrapper's, including any rows it adds.
            setEmptyViewVisible(adapter.getItemCount() == 0);
        }
    }

    protected void setAdapter(@NonNull RecyclerView.Adapter adapter) {
        // The protected adapter field holds the wrapper, not the adapter passed in, so subclasses
        // set the loading and no-more flags through this field.
        this.adapter = new LoadMoreAdapterWrapper(adapter);
        recyclerView.setAdapter(this.adapter);
        // Load-more requests go through refreshIfIdle, so they are ignored while the swipe spinner
        // is showing.
        this.adapter.setLoadMoreListener(this::refreshIfIdle);
    }

    void refreshIfIdle() {
        if (!swipeRefreshLayout.isRefreshing()) {
            onRefresh();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    protected void scheduleRefresh() {
        // The default refresh loads nothing and just hides the spinner 500 ms later. The new
        // Handler binds to the calling thread's looper, which is the main thread for swipe-refresh
        // callbacks.
        new Handler().postDelayed(this::stopRefreshing, 500);
    }

    void stopRefreshing() {
        setRefreshing(false);
    }

    /**
     * Hook for loading more. It is empty here, so load-more does nothing unless a subclass
     * overrides it.
     */
    public void onRefresh() {
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onRetry() {
        // Retry after a network error takes the same path as a swipe refresh.
        scheduleRefresh();
    }
}
