/*
 * A RecyclerView that measures itself tall enough to show every item instead of clipping to the
 * height its parent offers. Over-scroll effects and nested scrolling are switched off.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LongestRecyclerView extends RecyclerView {
	public LongestRecyclerView(Context context) {
		super(context);
		init();
	}

	public LongestRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LongestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		//禁止越界滚动和嵌套滚动
		setOverScrollMode(OVER_SCROLL_NEVER);
		setNestedScrollingEnabled(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size bits.
		// With AT_MOST, the layout manager can grow the list to its full content height. Only the
		// height constraint is replaced; the width spec passes through unchanged.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
