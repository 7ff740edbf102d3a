/*
 * Fills the annotated view fields of a PostDetailActivity from a source view by resource id, and
 * clears them again in unbind. Each lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType, with a field description used in the error message.
 */
package com.calnolor.android.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

import ldk.util.slipview.SlipRootView;

public class PostDetailActivity_ViewBinding<T extends PostDetailActivity> implements
	  Unbinder {
	/**
	 * Held until unbind and null afterwards, which marks the binding as cleared.
	 */
	protected T target;

	@UiThread
	public PostDetailActivity_ViewBinding(T target, View source) {
		this.target = target;
		target.tvTitle =
			  Utils.findRequiredViewAsType(source, R.id.tv_title, "field " +
						  "'tvTitle'", TextView.class);
		target.refreshLayout =
			  Utils.findRequiredViewAsType(source, R.id.refresh_layout,
						"field 'refreshLayout'",
						SwipeRefreshLayout.class);
		target.recyclerview =
			  Utils.findRequiredViewAsType(source, R.id.recyclerview,
						"field 'recyclerview'",
						RecyclerView.class);
		target.mPostDeleteView =
			  Utils.findRequiredView(source, R.id.fl_post_delete,
						"field 'mPostDeleteView'");
		target.mNoNetworkView =
			  Utils.findRequiredViewAsType(source, R.id.no_network, "field " +
						  "'mNoNetworkView'",
						NoNetworkView.class);
		target.slipRootView =
			  Utils.findRequiredViewAsType(source, R.id.slip_root_view,
						"field 'slipRootView'",
						SlipRootView.class);
		target.ivMore =
			  Utils.findRequiredViewAsType(source, R.id.iv_more, "field " +
						  "'ivMore'", ImageView.class);
		target.tvSupplement =
			  Utils.findRequiredViewAsType(source, R.id.tv_supplement,
						"field 'tvSupplement'",
						TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws IllegalStateException, because the first call sets target to
		// null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.tvTitle = null;
		target.refreshLayout = null;
		target.recyclerview = null;
		target.mPostDeleteView = null;
		target.mNoNetworkView = null;
		target.slipRootView = null;
		target.ivMore = null;
		target.tvSupplement = null;
		this.target = null;
	}
}
