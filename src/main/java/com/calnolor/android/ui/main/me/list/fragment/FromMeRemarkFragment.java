/*
 * Shows the current user's remarks in a paged pull-to-refresh list. onActivityCreated wires the
 * RecyclerView, the adapter and the empty view, then starts the first load. onRefresh and
 * onLoadMore both go through loadRemarks, which requests a page by offset and limit. handleResult
 * applies the reply on the FutureUtils executor, and handleError then gives the outcome, and
 * whether the list is empty, to the base showResult. The adapter holds the same remarks list, so
 * it is changed in place and never reassigned.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import retrofit2.Retrofit;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.UserInfoEditAPI;
import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.me.list.adapter.FromMeRemarkAdapter;
import com.calnolor.android.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;


public class FromMeRemarkFragment extends RefreshFragment {

    @Inject
    Retrofit repository;

    private List<MeRemark> remarks = new ArrayList<>();
    private FromMeRemarkAdapter remarkAdapter;
    private static final String TAG = "FromMeRemarkFragment";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This replaces whatever was injected into repository, and it must be set before
        // loadRemarks below, which calls repository.create.
        repository = ServiceProvider.getRetrofit(getActivity());
        remarkAdapter = new FromMeRemarkAdapter(remarks);
        emptyView.setContent(R.mipmap.null_talk, R.string.me_no_remark);
        setupAdapter(remarkAdapter);
        loadRemarks(true);
    }

    @Override
    public void onRefresh() {
        loadRemarks(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadRemarks(false);
    }

    private void loadRemarks(boolean refresh) {
        // A refresh restarts at offset 0, and a load-more continues from the count already held.
        // For example, with 20 remarks loaded, the next request asks for offset 20 and limit 10.
        int offset = refresh ? 0 : remarks.size();
        refreshLayout.setRefreshing(true);
        adapter.setLoading(true);
        adapter.setNoMore(false);
        final int pageSize = 10;
        UserInfoEditAPI api = repository.create(UserInfoEditAPI.class);
        // handleResult runs first. The whenCompleteAsync stage then sees a null Void result, or
        // the throwable if the request or handleResult failed.
        api.queryFromMeRemark(new LimitOffsetRequest(offset, pageSize))
            .thenAcceptAsync(r -> handleResult(refresh, pageSize, r), FutureUtils.getExecutor())
            .whenCompleteAsync((v, t) -> handleError(v, t), FutureUtils.getExecutor());
    }

    void handleResult(boolean refresh, int pageSize, ListResult<MeRemark> listResult) {
        // On a server error, the current list is left untouched and only a toast is shown.
        if (listResult.hasError()) {
            Toast.makeText(getActivity(), listResult.getError().getDesc(), Toast.LENGTH_SHORT).show();
        } else {
            if (refresh) {
                // The list is cleared only after a successful refresh reply, so a failed refresh
                // keeps the old rows visible.
                remarks.clear();
            }
            int rsSize = listResult.getList().size();
            if (rsSize > 0) {
                remarks.addAll(listResult.getList());
            }
            // A short page marks the end. With pageSize 10, a reply of 7 appends 7 rows and sets
            // noMore on the adapter.
            if (rsSize < pageSize) {
                adapter.setNoMore(true);
            }
            remarkAdapter.notifyDataSetChanged();
        }
    }

    void handleError(Void result, Throwable throwable) {
        showResult(result, throwable, ListUtils.isNullOrEmpty(remarks));
    }
}
