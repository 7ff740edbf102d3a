/*
 * ButterKnife view binding for the part selection screen: it assigns the list view and routes
 * clicks on the OK view to onClick through a listener that filters rapid repeat clicks. unbind
 * removes that listener and clears all held references, failing on a second call.
 */
package com.calnolor.android.ui.quiz;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SelectPartActivity_ViewBinding<T extends SelectPartActivity> implements Unbinder {
	protected T target;

	private View viewPartOk;

	public SelectPartActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.lvPart = Utils.findRequiredViewAsType(source, R.id.lv_part, "field 'lvPart'", ListView.class);
		viewPartOk = Utils.findRequiredView(source, R.id.tv_part_ok, "method 'onClick'");
		viewPartOk.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.lvPart = null;

		viewPartOk.setOnClickListener(null);
		viewPartOk = null;

		this.target = null;
	}
}
