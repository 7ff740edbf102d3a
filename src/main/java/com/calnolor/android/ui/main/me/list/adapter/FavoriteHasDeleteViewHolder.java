/*
 * Row holder for a favorite whose item has been deleted; it binds only the hint TextView. One
 * constructor inflates layout_favorite_has_delete for the parent, and the other wraps an existing
 * view.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class FavoriteHasDeleteViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "FavoriteViewHolder";

    @BindView(R.id.tv_hint)
    TextView hintTextView;

    public FavoriteHasDeleteViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_favorite_has_delete, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public FavoriteHasDeleteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
