package com.calnolor.android.ui.main.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.event.LoginEvent;
import com.calnolor.android.event.NewSubscribeEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.AudioRYAPI;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ryapi.request.PagerRequest;
import com.calnolor.android.ui.audio.activity.AudioDetailActivity;
import com.calnolor.android.ui.common.activity.RefreshActivity;
import com.calnolor.android.ui.main.home.adapter.BaseHomeAdapter;
import com.calnolor.android.ui.main.home.adapter.HomeVoiceAdapter;
import com.calnolor.android.ui.main.home.adapter.PostContentHomeAdapter;
import com.calnolor.android.ui.main.home.viewholders.LookMoreViewHolder;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;
import ldk.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDetailFragment extends AbstractHomeFeedFragment implements BaseHomeAdapter.HomeAdapterListener {

    private static final String TAG10 = "HomeDetailFragmentNew";
    private PostContentHomeAdapter feedAdapter;




    private LookMoreViewHolder lookMoreHolder;
    private HomeVoiceAdapter audioAdapter;
    private List<AudioBean> audios = new ArrayList<>();
    /**
     * Starts true and is set to false after a hot-audio load finishes with audios non-empty.
     */
    private boolean useCache = true;
    /**
     * Kept so the look-more section can be hidden or shown after each hot-audio load.
     */
    private PlaceholderAdapterSource wrapperAdapter;

    public HomeDetailFragment() {
        // audioAdapter renders this exact audios instance, so refilling the list and notifying is
        // enough to update the section.
        audioAdapter = new HomeVoiceAdapter(audios);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login and subscription events reach the fragment only between this registration and the
        // unregistration in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // feedAdapter must exist before getVideoHolder, which adds it as a source.
        feedAdapter = new PostContentHomeAdapter(feeds, pendingFeeds, gson);

        feedAdapter.setListener(this);
        // All sources have to be added before positionFinder.getAdapter(); the order they are added is
        // the order the sections appear.
        getVideoHolder();
        // The combined adapter from positionFinder only exists after getVideoHolder has added
        // every source, which is why this call comes after it.
        setupAdapter(positionFinder.getAdapter());
        // setRefreshing only shows the spinner; the load itself starts from the explicit onRefresh
        // call below.
        refreshLayout.setRefreshing(true);
        audioAdapter.setListener((RecyclerView.ViewHolder holder) -> {
            onAudioClick(holder);

        });
        attachScrollListener();
        onRefresh();
    }

    void onAudioClick(RecyclerView.ViewHolder holder) {
        // The position reported by positionFinder is used directly as the index into audios.
        int position = positionFinder.getPosition(holder);

        AudioBean data = audios.get(position);
        // The read count and read flag are changed locally, so the list shows the visit without a
        // reload.
        data.read_num++;//阅读数+1
        data.is_read = true;
        audioAdapter.notifyDataSetChanged();
        Logger.verbose(TAG10, "onHomeVoiceAdapter clicked, and position is %d", position);

        AudioDetailActivity.start(getActivity(), data.audio_id);
    }

    private void getVideoHolder() {
        // A new AdapterManager is created on every call and replaces the previous one.
        positionFinder = new AdapterManager();
        // The holder is built once, and createLookMoreView returns its view, so the look-more
        // section always uses this same view instance.
        lookMoreHolder = new LookMoreViewHolder(recyclerView);
        lookMoreHolder.tvLookMore.setOnClickListener(v -> onLookMoreClick(v));
        wrapperAdapter = new PlaceholderAdapterSource(this::createLookMoreView);
        positionFinder.addSource(wrapperAdapter);
        positionFinder.addSource(new CountedAdapterSource(audioAdapter));
        positionFinder.addSource(new PlaceholderAdapterSource(this::createHotView));
        // The feed section is added last, wrapped with a count of 3.
        int count = 3;
        positionFinder.addSource(new CountedAdapterSource(feedAdapter, count));
        // positionFinder is passed to feedAdapter as its load callback.
        feedAdapter.setLoadCallback(positionFinder);
    }

    void onLookMoreClick(View v) {
        RefreshActivity.start(getActivity(), "音频碎片学习", AudioVoiceFragment.class, null);
    }

    View createLookMoreView(Context context) {
        return lookMoreHolder.view;
    }


    /**
     * 热门内容标题栏的占位布局
     */
    View createHotView(Context context) {
        return DensityUtils.inflate(recyclerView, R.layout.layout_hot_content);
    }

    private void loadHotAudios() {
        AudioRYAPI audioApi = ServiceProvider.getRetrofit(getActivity()).create(AudioRYAPI.class);
        // Requests offset 0 with three items, which matches the three-item check in
        // onHotAudiosLoaded.
        audioApi.audioList(new PagerRequest(0, 3))
                .thenAcceptAsync(result -> onHotAudiosLoaded(result), FutureUtils.getExecutor())
                .whenCompleteAsync((value, error) -> onHotAudiosError(value, error), FutureUtils.getExecutor());
    }


    void onHotAudiosLoaded(ListResult<AudioBean> result) {
        if (!result.toastError(getActivity())) {
            audios.clear();
            audios.addAll(result.getList());
            audioAdapter.notifyDataSetChanged();
            // total is compared with the three items requested. With total 3 everything is already
            // shown, so look-more becomes INVISIBLE and keeps its space. With total 12 it stays
            // visible.
            boolean allShown = result.total <= 3;
            lookMoreHolder.tvLookMore.setVisibility(allShown ? View.INVISIBLE : View.VISIBLE);
        }
    }

    void onHotAudiosError(Void value, Throwable error) {
        // Runs after every hot-audio load, whether it succeeded or failed. An empty list hides the
        // look-more section; otherwise the section is shown.
        if (ListUtils.isNullOrEmpty(audios)) {
            wrapperAdapter.hide();
        } else {
            wrapperAdapter.show();
            useCache = false;
            UserManager userManager = ServiceProvider.getUserManager(getActivity());
            // Only a logged-in user for whom isNormalUser is true gets the first hot audio set as
            // the player's first audio.
            if (userManager.isLoggedIn() && userManager.getUser().isNormalUser()) {
                ServiceProvider.getMusicPlayerHelper(getActivity()).setFirstAudio(audios.get(0));
            }
        }
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadHotAudios();
        // getActivity returns null when the fragment is detached, and in that case the red-point
        // reset is skipped.
        if (getActivity() != null) {
            ServiceProvider.getActivityCallback(getActivity()).getMainActivity().setRedPointVisible(false);

        }
    }

    /**
     * 获取首页帖子适配器
     */

    @Override
    BaseHomeAdapter getAdapter() {
        // Gives the parent class the feed adapter, not the combined adapter.
        return feedAdapter;
    }

    /**
     * 获取当前holder的position，并交给adapter处理
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // The holder is mapped to a position through positionFinder, and feedAdapter then opens
        // the item at that position.
        int position = positionFinder.getPosition(holder);
        feedAdapter.openItem(this, position);
    }

    @Override
    public void onItemSwipe(RecyclerView.ViewHolder holder) {

    }





    /**
     * 登录后刷新首页
     *
     * @param event 登陆消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLoginEvent(LoginEvent event) {

        Logger.verbose(TAG10, "onNewLoginEvent");
        // The spinner is shown by hand because onRefresh is called directly here, not through a
        // pull gesture.
        refreshLayout.setRefreshing(true);//下拉刷新
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订阅变化后刷新首页
     *
     * @param event 订阅消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewSubscribeEvent(NewSubscribeEvent event) {

        Logger.verbose(TAG10, "onNewSubscribeEvent");
        refreshLayout.setRefreshing(true);
        onRefresh();

    }


}
