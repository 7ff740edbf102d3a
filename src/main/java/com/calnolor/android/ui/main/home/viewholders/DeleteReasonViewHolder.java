/*
 * Row holder for a delete-reason list item holding one TextView bound by ButterKnife; the
 * ViewGroup constructor inflates list_item_delete_reason against the parent and delegates to the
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

public class DeleteReasonViewHolder extends RecyclerView.ViewHolder {
	
	@BindView(R.id.tv_reason) public TextView tvReason;
	
	public DeleteReasonViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
	
	public DeleteReasonViewHolder(ViewGroup parent) { this(DensityUtils.inflate(parent, R.layout.list_item_delete_reason)); }
}
