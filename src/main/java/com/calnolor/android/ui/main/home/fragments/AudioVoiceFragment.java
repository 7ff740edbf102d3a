/*
 * Shows a paged, pull-to-refresh list of audio items and opens the detail screen for the tapped
 * one. Pages of 10 come from the audio API. A refresh clears the list and starts again at offset
 * 0, while load-more continues from the current list size. Results are applied on the FutureUtils
 * executor. The adapter renders the same audios list that the loader fills, so a notify call is
 * all it needs to show new data.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.AudioRYAPI;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.PagerRequest;
import com.calnolor.android.ui.audio.activity.AudioDetailActivity;
import com.calnolor.android.ui.common.refresh.RefreshFragment;
import com.calnolor.android.ui.main.home.adapter.HomeVoiceAdapter;
import com.calnolor.android.utils.ListUtils;
import ldk.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/*
 * 音频碎片学习
 */
public class AudioVoiceFragment extends RefreshFragment {

    private static final String TAG = "AudioVoiceFragment";
    private List<AudioBean> audios = new ArrayList<>();
    private AudioRYAPI audioApi;
    private HomeVoiceAdapter voiceAdapter;

    public AudioVoiceFragment() {
        // The adapter is given the audios list itself, so the later clear and addAll calls on
        // audios are what it displays.
        voiceAdapter = new HomeVoiceAdapter(audios);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        voiceAdapter.setShowRedPoint(false);
        setupAdapter(voiceAdapter);
        // audioApi has to be set before the onRefresh call below, because the first load uses it.
        audioApi = ServiceProvider.getRetrofit(getActivity()).create(AudioRYAPI.class);

        onRefresh();

        voiceAdapter.setListener(holder -> onItemClick(holder));


    }

    void onItemClick(RecyclerView.ViewHolder holder) {
        // getAdapterPosition is used directly as the index into voiceAdapter's items.
        int position = holder.getAdapterPosition();
        Logger.verbose(TAG, "onItemclick, and position is %d", position);

        Intent intent = new Intent(getActivity(), AudioDetailActivity.class);
        AudioBean data = (AudioBean) voiceAdapter.getItemAt(position);
        String audio_id = data.audio_id;
        AudioDetailActivity.start(getActivity(), audio_id);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadAudios(true);

    }

    private void loadAudios(boolean refresh) {
        // The offset is the number of items already held. For example, after two full pages audios
        // holds 20 items, so load-more requests offset 20 with count 10.
        int offset = refresh ? 0 : audios.size();
        adapter.setLoading(true);
        adapter.setNoMore(false);
        // The completion step runs after the page is applied or after any failure, so showResult
        // sees the final outcome in both cases.
        audioApi.audioList(new PagerRequest(offset, 10))
                .thenAcceptAsync(result -> onAudiosLoaded(refresh, result), FutureUtils.getExecutor())
                .whenCompleteAsync((value, error) -> onAudiosError(value, error), FutureUtils.getExecutor());
    }

    void onAudiosLoaded(boolean refresh, ListResult<AudioBean> result) {
        // When toastError returns true, the list and the no-more flag are left as they were.
        if (!result.toastError(getActivity())) {
            if (refresh) {
                audios.clear();
            }
            List<AudioBean> data = result.getList();
            audios.addAll(data);

            // A page shorter than the requested 10, for example 7 items, turns load-more off. A
            // full page leaves it on, since loadAudios reset it to false.
            if (ListUtils.size(data) < 10) {
                adapter.setNoMore(true);
            }
            voiceAdapter.notifyDataSetChanged();
        }
    }

    void onAudiosError(Void value, Throwable error) {
        showResult(value, error, false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadAudios(false);
    }
}
