/*
 * Popup list menu shown just below an anchor view. The first show builds the PopupWindow and its
 * RecyclerView, and later calls reuse them, swapping only the adapter. PureTextAdapter and
 * PureTextViewHolder give a ready-made list whose rows show each item as text, with a divider
 * between rows.
 */
package com.calnolor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.activity.ActivityLifecycleCallback;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DensityUtils;

import java.util.List;

public class FilterMenuPop {
	private static final String TAG = "FilterMenuPop";

	@BindView(R.id.recyclerview)
	protected RecyclerView recyclerView;

	private PopupWindow      popupWindow;
	private Context          context;
	private View             anchorView;
	/**
	 * Pixel shifts added to the popup's screen position, measured from the anchor's bottom-left
	 * corner.
	 */
	private int              offsetX;
	private int              offsetY;

	public FilterMenuPop(View anchor, int offsetX, int offsetY) {
		this.context = anchor.getContext();
		this.anchorView = anchor;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void show(@NonNull RecyclerView.Adapter adapter) {
		if (popupWindow == null) {
			createPopup();
		}

		// recyclerView is only bound once createPopup has run, so this line must come after it.
		recyclerView.setAdapter(adapter);

		// A popup that is already showing keeps its position and only gets the new adapter.
		if (!popupWindow.isShowing()) {
			int[] location = new int[2];
			anchorView.getLocationOnScreen(location);
			int x = location[0] + offsetX;
			// Example: an anchor at screen (100, 300) with measured height 48 and offsets (0, 8)
			// puts the popup's top-left corner at (100, 356).
			int y = location[1] + anchorView.getMeasuredHeight() + offsetY;
			popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
		}
	}

	private void createPopup() {
		View popRoot = LayoutInflater.from(context).inflate(R.layout.layout_filter_menu, null, false);
		ButterKnife.bind(this, popRoot);

		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		popupWindow = new PopupWindow(popRoot, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ActivityLifecycleCallback.trackWindow(context, popupWindow);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Focusable and outside-touchable, together with the background set above, let a touch
		// outside the popup or the back key dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
	}

	public static class PureTextAdapter extends BaseListAdapter {

		public PureTextAdapter(List data) {
			super(data);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createPureTextViewHolder(parent, viewType);
		}

		public PureTextViewHolder createPureTextViewHolder(ViewGroup parent, int viewType) {
			return new PureTextViewHolder(parent);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindPureTextViewHolder((PureTextViewHolder) holder, position);
		}

		public void bindPureTextViewHolder(PureTextViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);
			// Items must be CharSequence; any other type fails this cast.
			holder.tvMenu.setText((CharSequence) getItemAt(position));
			// Only the last row hides its divider, so dividers appear between rows: with 3 items,
			// rows 0 and 1 show one.
			holder.divider.setVisibility((position == getItemCount() - 1) ? View.GONE : View.VISIBLE);
		}
	}

	static class PureTextViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_menu)
		public TextView  tvMenu;
		@BindView(R.id.divider)
		public View      divider;

		public PureTextViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public PureTextViewHolder(ViewGroup parent) {
			this(DensityUtils.inflate(parent, R.layout.list_item_filter_menu_pure_text));
		}

	}
}
