/*
 * RecyclerView holder for a list_item_test row. The ViewGroup constructor inflates the layout
 * against parent without attaching it, so the parent's layout params apply. tvTest maps to tv_test
 * through TestRecyclerViewHolder_ViewBinding.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calnolor.android.R;

public class TestRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_test)
    TextView tvTest;

    public TestRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public TestRecyclerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_test, parent, false));
    }
}
