/*
 * LinearLayoutManager whose scrolling can be turned off: while scrollEnabled is false it reports
 * no scrolling in either direction, so its RecyclerView does not scroll when dragged.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class LinearLayoutWithEnable extends LinearLayoutManager {
	private boolean scrollEnabled = true;

	public LinearLayoutWithEnable(Context context) {
		super(context);
	}

	public LinearLayoutWithEnable(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public LinearLayoutWithEnable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean canScrollHorizontally() {
		return scrollEnabled && super.canScrollHorizontally();
	}

	@Override
	public boolean canScrollVertically() {
		return scrollEnabled && super.canScrollVertically();
	}

	/**
	 * Takes effect at the next scroll check; no layout or redraw is requested.
	 */
	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}
}
