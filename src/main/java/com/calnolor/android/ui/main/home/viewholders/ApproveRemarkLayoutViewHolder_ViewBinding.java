/*
 * Fills ApproveRemarkLayoutViewHolder's seven view fields by id from the source view;
 * findRequiredViewAsType fails on any id that is missing or of the wrong type. unbind clears every
 * field and the target.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ApproveRemarkLayoutViewHolder_ViewBinding<T extends ApproveRemarkLayoutViewHolder> implements Unbinder {
	
	protected T target;
	
	/**
	 * Each lookup passes a field description, which findRequiredViewAsType uses when reporting a
	 * missing view.
	 */
	@UiThread public ApproveRemarkLayoutViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		
		target.ivApprove = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'ivApprove'", ImageView.class);
		target.tvApproveNumber = Utils.findRequiredViewAsType(source, R.id.tv_approve_number, "field 'tvApproveNumber'", TextView.class);
		target.ivRemark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
		target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tvRemarkNum'", TextView.class);
		target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
		target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
		target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'rootView'", LinearLayout.class);
	}
	
	@Override @CallSuper
	public void unbind() {
		// The target is read into a local first so the null check and the field clearing act on
		// the same object; once cleared, a second unbind throws IllegalStateException.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.ivApprove = null;
		target.tvApproveNumber = null;
		target.ivRemark = null;
		target.tvRemarkNum = null;
		target.ivFavorite = null;
		target.ivShare = null;
		target.rootView = null;
		
		this.target = null;
	}
}
