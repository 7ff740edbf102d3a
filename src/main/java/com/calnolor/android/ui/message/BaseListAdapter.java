/*
 * Base RecyclerView adapter that holds a list of items of type T, reports its size from that list,
 * and, when a click listener is set, wires each bound row's click to that listener. Subclasses
 * create and fill the view holders; callers set the list and the listener, then use getItem or
 * getItemAt to map a clicked holder back to its item.
 */
package com.calnolor.android.ui.message;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ldk.util.logger.Logger;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private static final String TAG = "BaseListAdapter";

    private OnItemClickListener listener;
    private List<T> items;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return null == items ? 0 : items.size();
    }

    public void setListener(@Nullable OnItemClickListener l) {
        this.listener = l;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Rows bound while no listener is set get no click handler, and setting a listener later
        // only reaches rows when they are bound again.
        if (null != listener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    if (layoutParams instanceof RecyclerView.LayoutParams) {
                        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layoutParams;
                        // Clicks on a row whose layout is stale, changed or being removed are
                        // dropped, because its adapter position may no longer match the list.
                        if (layoutParams1.isViewInvalid() || layoutParams1.isItemChanged() || layoutParams1.isItemRemoved()) {
                            Logger.debug(TAG, "onBindViewHolder, and isViewInvalid isItemChanged isItemRemoved is true");
                            return;
                        }
                    }

                    // NO_POSITION means the holder is no longer tied to the data, so the listener
                    // only sees holders with a real position.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        try {
                            listener.onItemClick(holder);
                        } catch (IndexOutOfBoundsException e) {
                            Logger.error(TAG, e.getMessage(), e);
                        }
                    }
                }
            });
        }
    }

    @SuppressWarnings("unused")
    public T getItem(RecyclerView.ViewHolder holder) {
        // Uses the holder's current adapter position; a NO_POSITION value of -1 or a position past
        // the list end makes List.get throw.
        return items.get(holder.getAdapterPosition());
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder);
    }
}
