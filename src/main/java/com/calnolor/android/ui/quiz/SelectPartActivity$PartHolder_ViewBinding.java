/*
 * ButterKnife view binding for a part row holder: the constructor fills itemTvPart from the row
 * view by id, and unbind clears that field and the held target, throwing if called a second time.
 */
package com.calnolor.android.ui.quiz;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SelectPartActivity$PartHolder_ViewBinding<T extends SelectPartActivity.PartHolder> implements Unbinder {
	protected T target;

	public SelectPartActivity$PartHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.itemTvPart = Utils.findRequiredViewAsType(source, R.id.item_tv_part, "field 'itemTvPart'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.itemTvPart = null;

		this.target = null;
	}
}
