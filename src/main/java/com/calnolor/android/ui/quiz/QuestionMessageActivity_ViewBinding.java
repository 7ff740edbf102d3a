/*
 * Looks up the refresh layout and the RecyclerView by id and stores them into the activity's
 * fields. findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls
 * the fields and the target.
 */
package com.calnolor.android.ui.quiz;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.RefreshLayout;

public class QuestionMessageActivity_ViewBinding<T extends QuestionMessageActivity> implements Unbinder {
	protected T target;

	public QuestionMessageActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
		target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRefreshLayout = null;
		target.recyclerView = null;

		this.target = null;
	}
}
