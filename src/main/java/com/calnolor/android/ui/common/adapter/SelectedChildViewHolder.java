/*
 * Holds the grid view of an expandable list's child row. The Context constructor inflates
 * list_item_selected_child with no parent, so layout_* attributes on the layout's root are not
 * applied. The View constructor binds myGridView from my_grid_view.
 */
package com.calnolor.android.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.view.MyGridView;

public class SelectedChildViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {

    @BindView(R.id.my_grid_view)
    public MyGridView myGridView;

    public SelectedChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public SelectedChildViewHolder(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.list_item_selected_child, null, false));
    }

}
