/*
 * Looks up DeleteReasonViewHolder's TextView by id; findRequiredViewAsType fails if the view is
 * missing or is not a TextView. unbind nulls the field and the target, so a repeated unbind throws
 * IllegalStateException.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class DeleteReasonViewHolder_ViewBinding<T extends DeleteReasonViewHolder> implements Unbinder {
	
	protected T target;
	
	@UiThread public DeleteReasonViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		
		target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
	}
	
	@Override @CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.tvReason = null;
		this.target = null;
	}
}
