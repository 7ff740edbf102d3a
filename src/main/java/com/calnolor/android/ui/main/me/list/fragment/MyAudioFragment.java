/*
 * Shows a paged list of audio items for one user, either the published ones or the listened ones,
 * chosen by the type argument. newInstance stores the type and user id in the arguments, and
 * onCreate reads them back. onActivityCreated sets up the adapter and the empty view. onRefresh
 * and onLoadMore call loadAudios, which builds the request in requestAudios, applies the reply in
 * handleResult and reports completion through handleError to the base showResult.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.AudioRYAPI;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.LimitOffsetRequest;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.me.list.adapter.MyAudioAdapter;
import com.calnolor.android.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

/**
 * 我的语音的Fragment
 */

public class MyAudioFragment extends RefreshFragment {

    /**
     * Used both as the request limit and as the threshold in handleResult for deciding that there
     * is no more data.
     */
    private int pageSize = 10;

    /**
     * 区分我的已发布，和我的已听 (0代表我的已发布，1代表我的已听)
     */
    private int audioType ;
    private String userId = null;
    /**
     * The adapter holds the same list, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<AudioBean> audios = new ArrayList<>();
    //我的已发布，和我的已听的各自的Adapter
    private MyAudioAdapter audioAdapter;

    /**
     * Fragment arguments are restored when Android recreates the fragment, which is why the type
     * and id travel in the Bundle rather than through setters.
     */
    public static MyAudioFragment newInstance(int type, String id) {
        Bundle args = new Bundle();
        MyAudioFragment fragment = new MyAudioFragment();
        args.putInt("type", type);
        args.putString("user_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // This requires creation through newInstance. Without arguments, getArguments() returns
        // null and this call throws.
        audioType = bundle.getInt("type");
        userId = bundle.getString("user_id");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        audioAdapter = new MyAudioAdapter(audios);
        setupAdapter(audioAdapter);
        emptyView.setContent(R.mipmap.huida_null,R.string.my_audio_no_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadAudios(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadAudios(false);
    }

    private void loadAudios(boolean refresh) {
        adapter.setLoading(true);
        adapter.setNoMore(false);
        // The stages run in order: handleResult on the FutureUtils executor, then handleError with
        // the Void result or the failure, then FutureUtils.exceptionHandler on the final outcome.
        requestAudios(refresh)
                .thenAcceptAsync(result -> handleResult(refresh, result), FutureUtils.getExecutor())
                .whenCompleteAsync((v, t) -> handleError(v, t), FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    void handleResult(boolean refresh, ListResult<AudioBean> result) {
        // When toastError returns true, the error has already been shown and the list is kept as
        // it was.
        if (result.toastError(getContext())) return;
        if (refresh) {
            audios.clear();
        }
        List<AudioBean> list = result.getList();
        // Fewer than pageSize items marks the end. For example, 4 items on a load-more are
        // appended and noMore is set.
        if (list.size() < pageSize) {
            adapter.setNoMore(true);
        }
        if (list.size() > 0) {
            audios.addAll(list);
        }
        audioAdapter.notifyDataSetChanged();
    }

    void handleError(Void result, Throwable error) {
        showResult(result, error, ListUtils.isNullOrEmpty(audios));
    }

    private CompletableFuture<ListResult<AudioBean>> requestAudios(boolean refresh) {
        // The offset is 0 on refresh and otherwise the current count, so after 30 items a
        // load-more asks for offset 30.
        int offset = refresh ? 0 : audios.size();
        // A new API instance is created on every request from the activity's Retrofit.
        AudioRYAPI repo = ServiceProvider.getRetrofit(getActivity()).create(AudioRYAPI.class);
        // Type 0 requests the published list. Any other value falls through to the listened list.
        if (audioType == 0) {
           return repo.publishAudioList(new LimitOffsetRequest(offset,pageSize, userId));
        }
        return repo.readAudioList(new LimitOffsetRequest(offset,pageSize, userId));
    }
}
