/*
 * Fills RightTopMenuPop's two fields from a view by id, failing if a view is missing or has the
 * wrong type. unbind nulls both fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.calnolor.android.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;

import com.calnolor.android.R;

public class RightTopMenuPop_ViewBinding<T extends RightTopMenuPop> implements Unbinder {
	protected T target;

	public RightTopMenuPop_ViewBinding(T target, View source) {
		this.target = target;

		target.lvHomeMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_home_menu, "field 'lvHomeMenu'", ListView.class);
		target.flContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.lvHomeMenu = null;
		target.flContent = null;

		this.target = null;
	}
}
