/*
 * Holds a parent row of the expandable list: a selector, a name label and an expand arrow.
 * ivSelect is a TextView, and SelectableExpandableAdapter sets its selected flag to show selection
 * and also sets ivArrow's image and visibility. The Context constructor inflates with no parent,
 * so layout params on the layout's root are dropped.
 */
package com.calnolor.android.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.calnolor.android.R;

public class SelectedParentViewHolder extends ParentViewHolder {

    @BindView(R.id.iv_select)
    public TextView ivSelect;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;

    public SelectedParentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public SelectedParentViewHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.list_item_selected_parent, null, false));
    }
}
