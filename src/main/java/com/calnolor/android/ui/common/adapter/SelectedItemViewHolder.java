/*
 * RecyclerView holder for a row with a device label and a frame container, bound from tv_device
 * and ll_container. The ViewGroup constructor inflates list_item_selected_item against parent
 * without attaching it, so the parent's layout params apply while RecyclerView does the attaching.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class SelectedItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_device)
    public TextView tvDevice;
    @BindView(R.id.ll_container)
    public FrameLayout llContainer;

    public SelectedItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public SelectedItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_selected_item, parent, false));
    }
}
