/*
 * Base screen with a title bar, a pull-to-refresh list and a no-network view. onCreate inflates
 * activity_base_selected, binds the views, and routes both the swipe refresh and the no-network
 * retry to loadData, which is empty here for subclasses to override. Clicks on the right title
 * text go to onRightClick, also empty.
 */
package com.calnolor.android.ui.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.NoNetworkView;

/**
 * 带有 TitleBar, SwipeRefreshLayout, RecyclerView, NoNetworkView 的 Base Activity
 * <p>
 * 详情见 layout/activity_base_selected.xml
 */

public class BaseSelectedActivity extends Activity implements NoNetworkView.OnRetryListener {

    private static final String TAG = "BaseSelectedActivity";

    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    @BindView(R.id.tv_title_right)
    protected TextView tvTitleRight;

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;

    @BindView(R.id.no_network)
    protected NoNetworkView mNoNetworkView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar setup runs before super.onCreate and before the layout is inflated.
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_selected);
        // Binding must follow setContentView so the bound fields exist; the listener and layout
        // manager calls below would otherwise hit null fields.
        ButterKnife.bind(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Pull-to-refresh starts disabled, so onRefresh can only fire after a subclass enables it.
        swipeRefreshLayout.setEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void loadData() {
    }

    @OnClick(R.id.tv_title_right)
    protected void onRightClick(View v) {
    }

    /**
     * A retry from the no-network view takes the same loadData path as a pull-to-refresh.
     */
    @Override
    public void onRetry() {
        loadData();
    }
}
