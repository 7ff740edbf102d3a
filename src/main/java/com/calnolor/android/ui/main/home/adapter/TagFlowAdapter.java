/*
 * Shows a list of String tags, one TextView per tag, inflated from item_flow_tag.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.ui.message.BaseListAdapter;

import java.util.List;

public class TagFlowAdapter extends BaseListAdapter {

    private RecyclerView recyclerView;

    public TagFlowAdapter(List<String> list, RecyclerView recyclerView) {
        super(list);
        this.recyclerView = recyclerView;
    }

    public TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView given to the constructor rather than the parent passed
        // in here.
        return new TagViewHolder(recyclerView);
    }

    public void bindTag(TagViewHolder holder, int position) {
        // The base binding runs first, then the text is set; each item must be a String or the
        // cast throws.
        super.onBindViewHolder(holder, position);
        String text = (String) getItemAt(position);
        holder.label.setText(text);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTag((TagViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    class TagViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public TagViewHolder(View itemView) {
            super(itemView);
            // The root view of item_flow_tag must be a TextView, because the whole item view is
            // cast to one.
            label = (TextView) itemView;
        }

        public TagViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_tag, parent, false));
        }
    }
}
