/*
 * Offers a single externally built view as a one-item source. An inner adapter creates that view
 * through ViewFactory and reports one item, or zero while hidden. hide and show flip the flag and
 * send a removal or insertion at position 0, so anything observing the adapter updates.
 * BindListener, if set, is called on every bind so callers can fill in the view.
 */
package app.util.placeholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Source that wraps external view as one of the items and allows simple show/hide operations
 */

public class PlaceholderAdapterSource implements AdapterManager.Source {
    private final ViewFactory viewFactory;

    public PlaceholderAdapterSource(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
        this.adapter = new PlaceholderViewAdapter();
    }

    public interface ViewFactory {
        View createView(Context context);
    }


    public interface BindListener {
        void onBind(View view);
    }

    private BindListener listener;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PlaceholderAdapterSource setListener(BindListener listener) {
        this.listener = listener;
        return this;
    }

    private PlaceholderViewAdapter adapter;
    private boolean hidden = false;

    @Override
    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int mapPosition(int position) {
        // Only one row exists, so every position maps to 0.
        return 0;
    }


    /**
     * Hide displayed view
     */
    public void hide() {
        // Without the guard, a repeated hide would report a removal the item count no longer
        // reflects; show is guarded the same way.
        if (!hidden) {
            hidden = true;
            adapter.notifyItemRemoved(0);
        }
    }

    /**
     * Shows hidden view
     */
    public void show() {
        if (hidden) {
            hidden = false;
            adapter.notifyItemInserted(0);
        }
    }

    private class PlaceholderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each new holder gets a fresh view from the factory; a view that already has a parent
            // is detached first, because RecyclerView rejects views that have a parent.
            final View view = viewFactory.createView(parent.getContext());

            // Make sure there is no any parent
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new PlaceholderViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return hidden ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (listener != null) {
                listener.onBind(holder.itemView);
            }
        }

        private class PlaceholderViewHolder extends RecyclerView.ViewHolder {
            public PlaceholderViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
