/*
 * Shows a list of strings in a RecyclerView, one text row per entry. RecyclerView's create and
 * bind callbacks forward to the public createDevicePartViewHolder and bindDevicePartViewHolder,
 * which inflate item_recycler_device_part and have the holder write items.get(position) into its
 * text view. The list is kept by reference, so later changes to it appear only after the adapter
 * is notified.
 */
package com.calnolor.android.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

import java.util.List;

public class DevicePartRecyclerAdapter extends RecyclerView.Adapter<DevicePartRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<String> items;

    public DevicePartRecyclerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDevicePartViewHolder(parent, viewType);
    }

    public ViewHolder createDevicePartViewHolder(ViewGroup parent, int viewType){
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_device_part, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindDevicePartViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested and bindItem never reads from it.
        return items == null?0:items.size();
    }

    public void bindDevicePartViewHolder(ViewHolder holder, int position) {
        holder.bindItem(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recycler_device_part)
        TextView tvRecyclerDevicePart;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs DevicePartRecyclerAdapter$ViewHolder_ViewBinding for this holder, which fills
            // tvRecyclerDevicePart before bindItem uses it.
            ButterKnife.bind(this,itemView);
        }

        public void bindItem(final int position) {
            tvRecyclerDevicePart.setText(items.get(position));
        }
    }
}
