/*
 * Binds BannerViewHolder's pager and indicator by id; findRequiredViewAsType fails if either is
 * missing or has the wrong type. unbind nulls both fields and the target, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.ViewPagerIndicator;

import ldk.util.viewpagers.CarouselViewPager;

public class BannerViewHolder_ViewBinding<T extends BannerViewHolder> implements Unbinder {
	
	protected T target;
	
	@UiThread public BannerViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CarouselViewPager.class);
		target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'",
				ViewPagerIndicator.class);
	}
	
	@Override @CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.viewPager = null;
		target.viewPagerIndicator = null;
		this.target = null;
	}
}
