/*
 * Row holder for an action-sheet list item holding one TextView bound by ButterKnife; the
 * ViewGroup constructor inflates list_item_action_sheet against the parent and delegates to the
 * View constructor.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;

public class ActionSheetViewHolder extends RecyclerView.ViewHolder {
	
	@BindView(R.id.tv_action_sheet) public TextView tvActionSheet;
	
	public ActionSheetViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
	
	public ActionSheetViewHolder(ViewGroup parent) { this(DensityUtils.inflate(parent, R.layout.list_item_action_sheet)); }
}
