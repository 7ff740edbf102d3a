/*
 * ButterKnife binding for WaitAnswerFragment: it finds the three required views in the inflated
 * layout and assigns them to the fragment's fields. Its unbind() only releases the fragment
 * reference and leaves the view fields set.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class WaitAnswerFragment_ViewBinding<T extends WaitAnswerFragment> implements Unbinder {

	protected T target;

	/**
	 * Called with the fragment and its inflated root. Each lookup fails with a message naming the
	 * field if its id is missing or its type differs.
	 */
	public WaitAnswerFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.tvMyWaitAnswerNull = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_answer_null, "field 'tvMyWaitAnswerNull'", TextView.class);
		target.lvMyWaitAnswer = Utils.findRequiredViewAsType(source, R.id.lv_my_wait_answer, "field 'lvMyWaitAnswer'", android.support.v7.widget.RecyclerView.class);
		target.refreshlayoutMyWaitAnswer = Utils.findRequiredViewAsType(source, R.id.refreshlayout_my_wait_answer, "field 'refreshlayoutMyWaitAnswer'", MaterialRefreshLayout.class);
	}

	@Override
	public void unbind() {
		// Guards against repeated unbinding: the first call clears target and any later call
		// throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
	}
}
