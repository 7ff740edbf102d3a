/*
 * A recycler item whose whole item view is an ImageView, so the cast throws ClassCastException if
 * the root is anything else. The parent constructor inflates the layout against the parent without
 * attaching it, since RecyclerView attaches its rows itself.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnolor.android.R;

public class SingleImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public SingleImageViewHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView;
    }

    public SingleImageViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_image, parent, false));
    }

}
