/*
 * Holds the home banner carousel, a CarouselViewPager with its page indicator. setBanners rebuilds
 * the pager adapter from a banner list and installs a click listener that routes the tapped
 * banner's link and reports it read. gotoNextPage is the step that the fragment's timer calls.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.URLParser;
import com.calnolor.android.ryapi.HomeRYAPI;
import com.calnolor.android.ryapi.bean.Banner;
import com.calnolor.android.ui.main.home.adapter.BannerPagerAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.view.ViewPagerIndicator;

import java.util.List;

import ldk.util.logger.Logger;
import ldk.util.viewpagers.CarouselViewPager;

public class BannerViewHolder {

	private static final String logTag = "BannerViewHolder";

	public View itemView;
	@BindView(R.id.view_pager) CarouselViewPager viewPager;
	@BindView(R.id.view_pager_indicator)
	ViewPagerIndicator viewPagerIndicator;

	public BannerViewHolder(ViewGroup parent) {
		this(DensityUtils.inflate(parent, R.layout.layout_banner_new));
	}

	public BannerViewHolder(View itemView) {
		this.itemView = itemView;
		ButterKnife.bind(this, this.itemView);
	}

	public void setBanners(List<Banner> banners) {
		// Margin and page width are reapplied on every call; the 16dp margin is converted to
		// pixels for the current display density.
		viewPager.setPageMargin(DensityUtils.dp2px(itemView.getContext(), 16f));
		viewPager.setPageWidth(0.8f);

		// An empty list detaches both the adapter and the indicator, so no stale pages stay
		// visible.
		if (banners.size() == 0) {
			viewPager.setAdapter(null);
			viewPagerIndicator.setViewPager(null);
		} else {
			viewPager.setAdapter(new BannerPagerAdapter(banners));
			viewPagerIndicator.setViewPager(viewPager);
		}

		viewPager.setOnItemClickListener(new CarouselViewPager.OnItemClickListener() {
			@Override public void onItemClick(@org.jetbrains.annotations.NotNull CarouselViewPager pager, int position) {
				try {
					// The position indexes the list given to setBanners. Any exception during
					// lookup, routing or the request is logged rather than thrown, which keeps a
					// bad entry from crashing the click.
					Banner banner = banners.get(position);
					/**
					 * 解析URL, 匹配并执行该URL对应的跳转
					 */
					new URLParser(banner.link_url).route(itemView.getContext());
					// Reports the banner as read by its id through HomeRYAPI after routing its
					// link.
					ServiceProvider.getRetrofit(itemView.getContext()).create(HomeRYAPI.class)
						.readBanner(
							new HomeRYAPI.ReadBannerRequest(banner.id)
						);
				} catch (Exception e) {
					Logger.error(logTag, e.getMessage(), e);
				}
			}
		});
	}

	public void gotoNextPage() {
		int currentRealPos = viewPager.getRealCurrentItem();
		Logger.verbose(logTag, "gotoNextPage, %d", currentRealPos);
		// Moves to the real current index plus one with a smooth scroll.
		viewPager.setCurrentItem(currentRealPos + 1, true);
	}
}
