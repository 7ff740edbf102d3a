/*
 * Holder for the subscription header row, exposing its close icon. Both constructors end in the
 * View one, which binds ivClose through ButterKnife, so the field is set before construction
 * returns.
 */
package com.calnolor.android.ui.main.me.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;

public class SubscribeHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    public SubscribeHeaderViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public SubscribeHeaderViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.layout_subscribe_header));
    }
}
