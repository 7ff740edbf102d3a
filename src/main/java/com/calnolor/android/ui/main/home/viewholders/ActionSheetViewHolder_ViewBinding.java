/*
 * Looks up ActionSheetViewHolder's TextView by id; findRequiredViewAsType fails if the view is
 * missing or of another type. unbind nulls the field and the target, so a second unbind throws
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

public class ActionSheetViewHolder_ViewBinding<T extends ActionSheetViewHolder> implements Unbinder {
	
	protected T target;
	
	@UiThread public ActionSheetViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		
		target.tvActionSheet = Utils.findRequiredViewAsType(source, R.id.tv_action_sheet, "field 'tvActionSheet'", TextView.class);
	}
	
	@Override @CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.tvActionSheet = null;
		this.target = null;
	}
}
