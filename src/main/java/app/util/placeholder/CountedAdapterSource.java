/*
 * Adapter source that wraps an existing adapter under a fixed item count, 1 by default, and passes
 * positions through unchanged. The count comes from the constructor and is never read from the
 * wrapped adapter.
 */
package app.util.placeholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Source that just wraps existing adapter as one of the items
 */

public class CountedAdapterSource implements AdapterManager.Source {

    private final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    private final int itemCount;

    public CountedAdapterSource(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this(adapter, 1);
    }

    /**
     * itemCount is stored as given, so it is up to the caller to keep it in step with what the
     * adapter can bind.
     */
    public CountedAdapterSource(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, int itemCount) {
        this.adapter = adapter;
        this.itemCount = itemCount;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int mapPosition(int position) {
        return position;
    }
}
