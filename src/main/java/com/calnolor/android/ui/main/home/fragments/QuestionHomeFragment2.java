/*
 * Builds the question tab as one RecyclerView whose rows come from three sources stacked in an
 * AdapterManager: a banner carousel placeholder, a today-question placeholder and the feed
 * adapter. A refresh happens on start, on pull, and on subscription or login events. It reloads
 * the feed through the parent class, fetches banners over the network and restarts the
 * today-question presenter. Banner data lives in the shared banners list, which bindBanner passes
 * to a softly referenced BannerViewHolder. A main-thread Handler advances that carousel every five
 * seconds between onResume and onPause, and EventBus delivery runs from onCreate to onDestroy.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.event.LoginEvent;
import com.calnolor.android.event.NewSubscribeEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.bean.Banner;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.ListResult;
import com.calnolor.android.ui.main.home.adapter.BaseHomeAdapter;
import com.calnolor.android.ui.main.home.adapter.QuestionContentHomeAdapter;
import com.calnolor.android.ui.main.home.callbacks.TodayQuestionPresenter;
import com.calnolor.android.ui.main.home.viewholders.BannerViewHolder;
import com.calnolor.android.ui.main.home.viewholders.TodayQuestionViewHolder;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.view.SwipeMenuRecyclerViewLongest;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.util.placeholder.AdapterManager;
import app.util.placeholder.CountedAdapterSource;
import app.util.placeholder.PlaceholderAdapterSource;
import ldk.util.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答tab
 */
public class QuestionHomeFragment2 extends AbstractHomeFeedFragment {
	
	private static final String logTag = "QuestionHome";
	
	/**
	 * Kept as a field so onBannersLoaded can show or hide the banner row once data arrives.
	 */
	private PlaceholderAdapterSource bannerHeader;
	private QuestionContentHomeAdapter feedAdapter;

	/**
	 * Shared by bindBanner, the rotate handler and onBannersLoaded; the list object is only
	 * cleared and refilled, never reassigned.
	 */
	private List<Banner> banners = new ArrayList<>();
	/**
	 * A soft reference, so the holder may be collected; bindBanner and the handler both treat a
	 * cleared or null reference as "no holder yet".
	 */
	private SoftReference<BannerViewHolder> bannerHolderRef;
	private TodayQuestionPresenter todayQuestionPresenter;
	/**
	 * Created in onCreate so it exists before onResume posts the first rotation message.
	 */
	private BannerRotateHandler rotateHandler;
	
	public QuestionHomeFragment2() {}
	
	@Override public void onCreate(@Nullable Bundle args) {
		super.onCreate(args);
		rotateHandler = new BannerRotateHandler();
		// Paired with the unregister in onDestroy, so events arrive for the whole fragment
		// lifetime, including while paused.
		EventBus.getDefault().register(this);
	}

	@Override public void onActivityCreated(@Nullable Bundle args) {
		super.onActivityCreated(args);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Order matters: feedAdapter must exist before getVideoHolder wraps it, and
		// todayQuestionPresenter before onRefresh calls its onResume.
		positionFinder = new AdapterManager();
		feedAdapter = new QuestionContentHomeAdapter(feeds, pendingFeeds, gson);
		feedAdapter.setLoadCallback(positionFinder);
		feedAdapter.setListener(this);
		
		todayQuestionPresenter = new TodayQuestionPresenter(getActivity(), null);
		UserInfo userInfo = ServiceProvider.getUserManager(getActivity()).getUserInfo();
		// The first flag is true when any user info exists; the second also needs that user to be
		// a question expert, e.g. no logged-in user gives (false, false).
		todayQuestionPresenter.setFlags(userInfo != null, userInfo != null && userInfo.isQuestionExpert());
		
		// Registers the three row sources on positionFinder before its combined adapter is handed
		// to setupAdapter.
		getVideoHolder();
		setupAdapter(positionFinder.getAdapter());
		// The spinner is turned on by hand because onRefresh is called directly here, not by a
		// pull gesture.
		refreshLayout.setRefreshing(true);
		this.onRefresh();

		attachScrollListener();
	}

	private void getVideoHolder() {
		// Sources are added in display order: banner, today question, then the feed wrapped in a
		// CountedAdapterSource with count argument 3.
		bannerHeader = new PlaceholderAdapterSource(this::createBannerView);
		bannerHeader.setListener(this::bindBanner);
		positionFinder.addSource(bannerHeader);
		PlaceholderAdapterSource questionHeader = new PlaceholderAdapterSource(this::createTodayQuestionView);
		questionHeader.setListener(this::bindTodayQuestion);
		positionFinder.addSource(questionHeader);
		positionFinder.addSource(new CountedAdapterSource(feedAdapter, 3));
	}
	
	/**
	 * ctx is unused; the holder is built only to inflate the banner layout against recyclerView,
	 * and bindBanner creates the holder it keeps.
	 */
	View createBannerView(Context ctx) {
		return new BannerViewHolder(recyclerView).itemView;
	}
	
	void bindBanner(View bannerView) {
		BannerViewHolder bannerViewHolder = null;
		if (bannerHolderRef != null) bannerViewHolder = bannerHolderRef.get();
		// 如果 bannerViewHolder 里的 itemView 已经销毁, 则需要销毁 bannerViewHolder
		if (bannerViewHolder == null || bannerViewHolder.itemView != bannerView) {
			bannerViewHolder = new BannerViewHolder(bannerView);
			bannerHolderRef = new SoftReference<>(bannerViewHolder);
		}
		// Re-sent on every bind, so a notifyItemChanged after new banners arrive reaches the
		// pager.
		bannerViewHolder.setBanners(banners);
	}
	
	View createTodayQuestionView(Context ctx) {
		View view = DensityUtils.inflate(recyclerView, R.layout.layout_today_question);
		SwipeMenuRecyclerViewLongest swipeMenuRecyclerView = new SwipeMenuRecyclerViewLongest(getActivity());
		swipeMenuRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}
	
	void bindTodayQuestion(View questionView) {
		// A new holder on every bind re-points the presenter at the current view's read-all row,
		// divider and nested list.
		TodayQuestionViewHolder viewHolder = new TodayQuestionViewHolder(questionView);
		todayQuestionPresenter.bindReadAllView(viewHolder.rlMyQuestion, viewHolder.divider);
		todayQuestionPresenter.setRecyclerView(viewHolder.swipeRecyclerView);
	}

	@Override public void onResume() {
		super.onResume();
		UserInfo userInfo = ServiceProvider.getUserManager(getActivity()).getUserInfo();
		// Flags are recomputed on each resume so a login or logout made elsewhere is reflected.
		todayQuestionPresenter.setFlags(userInfo != null, userInfo != null && userInfo.isQuestionExpert());
		// Starts the rotation loop; onPause removes pending what=1 messages, which stops it.
		rotateHandler.sendEmptyMessageDelayed(1, 5000);
		todayQuestionPresenter.setActive(true);
	}
	
	@Override public void onPause() {
		super.onPause();
		rotateHandler.removeMessages(1);
		todayQuestionPresenter.setActive(false);
	}
	
	@SuppressLint("HandlerLeak")
	private class BannerRotateHandler extends Handler {
		
		/**
		 * Each tick advances the carousel when a live holder and at least one banner exist.
		 * Otherwise it asks the adapter to rebind item 0, so bindBanner can create a holder. It
		 * always reposts itself, so the loop runs until onPause removes the message.
		 */
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					// Dropping other pending ticks before reposting keeps at most one rotation
					// message queued.
					removeMessages(1);
					if (bannerHolderRef != null) {
						BannerViewHolder holder = bannerHolderRef.get();
						Logger.verbose(logTag, "bannerViewHolder is " + holder);
						if (holder != null && banners.size() != 0) {
							holder.gotoNextPage();
						} else {
							// Example: the holder was collected while 3 banners are loaded, so
							// this rebind rebuilds it through bindBanner and the next tick can
							// advance the page.
							recyclerView.getAdapter().notifyItemChanged(0);
						}
					}
					rotateHandler.sendEmptyMessageDelayed(1, 5000);
					break;
				}
			}
		}
	}
	
	private void loadBanners() {
		// Success is handled on the FutureUtils executor, and the completion stage passes any
		// failure to the network error handler tied to noNetworkView.
		api.queryBanner().thenAcceptAsync(this::onBannersLoaded, FutureUtils.getExecutor())
				.whenCompleteAsync(FutureUtils.networkErrorHandler(noNetworkView), FutureUtils.getExecutor());
	}
	
	/**
	 * An error result is logged and the old banners are kept. Otherwise the contents are replaced,
	 * item 0 is rebound, and the banner row is hidden when the new list is empty.
	 */
	void onBannersLoaded(ListResult<Banner> result) {
		if (result.hasError()) {
			Log.e(logTag, "bannder errro: " + result.getError().getDesc());
			return;
		}
		banners.clear();
		banners.addAll(result.getList());
		recyclerView.getAdapter().notifyItemChanged(0);
		if (ListUtils.isNullOrEmpty(banners)) {
			bannerHeader.hide();
		} else {
			bannerHeader.show();
		}
	}
	
	@Override BaseHomeAdapter getAdapter() {
		return feedAdapter;
	}

	@Override public void onItemClick(RecyclerView.ViewHolder holder) {
		// The index passed to openItem comes from positionFinder for this holder, not from the
		// holder directly.
		feedAdapter.openItem(this, positionFinder.getPosition(holder));
	}

	/**
	 * Swiping has no effect on this tab.
	 */
	@Override public void onItemSwipe(RecyclerView.ViewHolder holder) {}
	
	@Override public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread because it touches the refresh layout and adapter.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewSubscribeEvent(NewSubscribeEvent event) {
		Logger.verbose(logTag, "onNewSubscribeEvent");
		refreshLayout.setRefreshing(true);
		onRefresh();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewLoginEvent(LoginEvent event) {
		Logger.verbose(logTag, "onNewLoginEvent");
		refreshLayout.setRefreshing(true);
		onRefresh();
	}

	@Override public void onRefresh() {
		// While the parent adapter is loading, the whole refresh is skipped, including banners and
		// the today-question presenter, so repeated events do not stack requests.
		if (adapter.isLoading()) return;
		super.onRefresh();
		loadBanners();
		todayQuestionPresenter.onResume();
	}
}
