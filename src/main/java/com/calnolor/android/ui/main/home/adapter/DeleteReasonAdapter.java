/*
 * Lists delete reasons as single-choice rows. A click records the row's position and rebinds every
 * row, and the matching row is drawn selected with a right-hand drawable. getSelectedReason then
 * returns that row's text, or null before any click.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.ui.main.home.viewholders.DeleteReasonViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;

import java.util.List;

import ldk.util.logger.Logger;

public class DeleteReasonAdapter extends BaseListAdapter implements BaseListAdapter.OnItemClickListener {

    private static final String TAG = "DeleteReasonAdapter";
    /**
     * -1 means nothing is chosen; getSelectedReason returns null while this stays negative.
     */
    private int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDeleteReasonViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DeleteReasonViewHolder) holder, position);
    }

    public DeleteReasonAdapter(List list) {
        super(list);
        // The adapter is its own item click listener, so taps reach onItemClick below.
        setListener(this);
    }

    public void bindItem(DeleteReasonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CharSequence reason = (CharSequence) getItemAt(position);

        holder.tvReason.setText(reason);
        boolean selected = selectedPosition == position;

        holder.tvReason.setSelected(selected);
        Drawable rightDrawable = selected ? holder.itemView.getResources().getDrawable(R.drawable.selectcancel) : null;
        if (rightDrawable!=null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is given its
            // intrinsic size.
            rightDrawable.setBounds(0,0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        }
        holder.tvReason.setCompoundDrawables(null,null, rightDrawable,null);
    }

    public DeleteReasonViewHolder createDeleteReasonViewHolder(ViewGroup parent, int viewType) {
        return new DeleteReasonViewHolder(parent);
    }

    public String getSelectedReason() {
        return selectedPosition < 0 ? null : (String) getItemAt(selectedPosition);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder) {
        // getAdapterPosition yields -1 for a row pending layout, which reads here as no selection.
        selectedPosition = holder.getAdapterPosition();
        Logger.verbose(TAG, "onItemClick: %d", selectedPosition);
        // Full refresh, so the previously selected row is rebound and loses its highlight.
        notifyDataSetChanged();
    }
}
