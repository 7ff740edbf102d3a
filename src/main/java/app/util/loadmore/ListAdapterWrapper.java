/*
 * Lets a ListView-style AdapterView show a RecyclerView.Adapter. Counts, ids and stable-id support
 * are read straight from the inner adapter. Its view-type ints are remapped to dense indices
 * 0..n-1, which BaseAdapter expects. The observer registered in the constructor rebuilds that
 * mapping on every inner change and then notifies the list. getView creates a holder through the
 * inner adapter on first use and keeps it in the view's tag for recycling.
 */
package app.util.loadmore;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ListAdapterWrapper extends BaseAdapter {
    private static final String TAG = "RecyclerView2ListViewWrapper";
    private final RecyclerView.Adapter adapter;
    /**
     * Maps an inner view type to its dense index, in first-seen order; indexToViewType below holds
     * the inverse, so each pair stays in step.
     */
    private SparseIntArray viewTypeToIndex = new SparseIntArray();
    private SparseIntArray indexToViewType = new SparseIntArray();
    /**
     * Every kind of change funnels into onChanged, so both maps are rebuilt before the list asks
     * for view types again.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuildViewTypeMap();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public ListAdapterWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The view-type maps start empty and are first filled when the inner adapter reports a
        // change.
        this.adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public int getCount() {
        return adapter.getItemCount();
    }

    @Override
    public Object getItem(int position) {
        throw new IllegalStateException("getItem不在提供实现");
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks an inner type not seen at the last rebuild; that case throws.
        int index = viewTypeToIndex.get(adapter.getItemViewType(position), -1);

        if (index == -1) {
            throw new IllegalStateException("viewType can't be negative");
        }

        return index;
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        // return our mapping size here, but never less than 1
        return Math.max(1, indexToViewType.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecyclerView.ViewHolder holder;

        // A fresh row turns the dense index back into the inner view type before creating the
        // holder; the holder goes in the tag so a recycled convertView can reuse it.
        if (convertView == null) {
            int viewType = indexToViewType.get(getItemViewType(position));
            holder = adapter.createViewHolder(parent, viewType);
            adapter.onBindViewHolder(holder, position);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (RecyclerView.ViewHolder) convertView.getTag();
        }

        // Runs on every call, so a recycled view is rebound for its new position.
        adapter.bindViewHolder(holder, position);
        return convertView;
    }

    /**
     * Walks all items and gives each new type the next index. For example, inner types [5, 5, 2,
     * 5, 9] give 5→0, 2→1 and 9→2, so getViewTypeCount returns 3.
     */
    private void rebuildViewTypeMap() {
        int index = 0;
        viewTypeToIndex.clear();
        indexToViewType.clear();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int viewType = adapter.getItemViewType(i);

            // A type already mapped keeps its first index.
            if (viewTypeToIndex.get(viewType, -1) != -1) {
                continue;
            }

            viewTypeToIndex.put(viewType, index);
            indexToViewType.put(index, viewType);

            index++;
        }
    }
}
