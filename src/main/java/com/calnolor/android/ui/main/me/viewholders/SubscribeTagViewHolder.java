/*
 * Holder for one tag in the subscription list, exposing its text, close icon, container layout and
 * plus text as public fields for adapter code to set. The ViewGroup constructor inflates
 * layout_subscribe_tag and delegates to the View constructor, which binds all four fields through
 * ButterKnife.
 */
package com.calnolor.android.ui.main.me.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;

public class SubscribeTagViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.ll_tag)
    public LinearLayout tagContainer;
    @BindView(R.id.tv_plus)
    public TextView tvPlus;

    public SubscribeTagViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public SubscribeTagViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.layout_subscribe_tag));
    }
}
