/*
 * Presents the sources as one list. Every count, view type, holder creation and bind walks the
 * sources in insertion order. At each step it subtracts the inner adapter's item count from the
 * position until the position falls inside a source. It then calls that source's adapter with the
 * position returned by mapPosition. Both the enabled flag and every source change end in a full
 * data set change of the combined adapter. getPosition converts between combined positions and
 * source-local ones in both directions.
 */
package app.util.placeholder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges several sources into one RecyclerView adapter, in the order they are added. Each source
 * reserves getItemCount() view types: the combined view type is the sum of the counts of the
 * sources before it plus the source adapter's own view type.
 * <p>
 * A source's changes reach the RecyclerView only as data set changes, never as item ranges. A
 * placeholder hands out the one view it holds, so the RecyclerView must never ask for a second
 * holder of it while the first is still attached; an animated range change or removal would
 * keep the old holder on screen as an animating child and ask for that second holder.
 */
public class AdapterManager {

    /**
     * One section of the combined list.
     */
    public interface Source {
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter();

        /**
         * The number of view types this source's adapter uses (0 .. count - 1).
         */
        int getItemCount();

        /**
         * Maps a position inside this source to the position handed to its adapter.
         */
        int mapPosition(int position);
    }

    /**
     * The order of this list fixes both the combined positions and the view type ranges; sources
     * are only ever appended.
     */
    private final List<Source> sources = new ArrayList<>();
    /**
     * One combined adapter lasts for the manager's lifetime; getAdapter always returns it.
     */
    private final CombinedAdapter adapter = new CombinedAdapter();
    /**
     * Read by getItemCount and by the observers; while false the combined list is empty and range
     * changes of sources are not passed on.
     */
    private boolean enabled = true;

    public void addSource(Source source) {
        sources.add(source);
        // Each source gets its own observer, which turns any change of that adapter into a change
        // of the whole combined list.
        source.getAdapter().registerAdapterDataObserver(new SourceObserver());
        // The new source's rows go at the end; the refresh is a full data set change, as for every
        // other change here.
        adapter.notifyDataSetChanged();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * A disabled manager shows no rows until it is enabled again.
     */
    public void setEnabled(boolean enabled) {
        // Setting the same value again sends no notification.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The position of the holder inside its own source, as that source's adapter sees it; -1 when
     * the holder is not in the list.
     */
    public int getPosition(RecyclerView.ViewHolder holder) {
        // getAdapterPosition is relative to the combined adapter and is split across the sources
        // below; NO_POSITION (-1) passes straight through.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // Example: inner counts 3 and 5 with combined position 4: 4 is not below 3, so it becomes
        // 1, which falls inside the second source and is returned as that source's mapPosition(1).
        for (Source source : sources) {
            int count = source.getAdapter().getItemCount();
            if (position < count) {
                return source.mapPosition(position);
            }
            position -= count;
        }
        // Reached only when the position is at or past the total of the inner item counts.
        return RecyclerView.NO_POSITION;
    }

    /**
     * The position in the combined list of the given position inside source.
     */
    public int getPosition(Source source, int position) {
        // Adds the inner item counts of all sources before this one; position itself is not
        // checked against the source's count.
        return itemOffset(source.getAdapter()) + position;
    }

    /**
     * Sources are matched by adapter identity; when inner belongs to no source, the loop runs to
     * the end and the sum of all counts is returned.
     */
    private int itemOffset(RecyclerView.Adapter<?> inner) {
        int offset = 0;
        for (Source source : sources) {
            if (source.getAdapter() == inner) {
                break;
            }
            offset += source.getAdapter().getItemCount();
        }
        return offset;
    }

    private class CombinedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // While disabled the RecyclerView sees no rows, so it asks for no view types and no
            // binds.
            if (!enabled) {
                return 0;
            }
            int count = 0;
            for (Source source : sources) {
                count += source.getAdapter().getItemCount();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: source A has 3 items and 2 view types, source B has 5 items. Position 4
            // skips A, leaving position 1 and typeOffset 2. It returns 2 plus B's type for
            // mapPosition(1), which is 2 when that type is 0.
            int typeOffset = 0;
            for (Source source : sources) {
                RecyclerView.Adapter<?> inner = source.getAdapter();
                int count = inner.getItemCount();
                if (position < count) {
                    return typeOffset + inner.getItemViewType(source.mapPosition(position));
                }
                position -= count;
                // Advances by the source's declared view type count, not its item count; an inner
                // adapter must return types below that count, or its types fall into the next
                // source's range.
                typeOffset += source.getItemCount();
            }
            throw new IndexOutOfBoundsException("no source at position " + position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            for (Source source : sources) {
                // Undoes the offset: in the example above, view type 2 is not below A's 2, becomes
                // 0, and B creates it as its type 0.
                if (viewType < source.getItemCount()) {
                    return source.getAdapter().onCreateViewHolder(parent, viewType);
                }
                viewType -= source.getItemCount();
            }
            throw new IllegalArgumentException("no source for view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A position past all sources binds nothing and throws nothing, unlike
            // getItemViewType.
            for (Source source : sources) {
                RecyclerView.Adapter inner = source.getAdapter();
                int count = inner.getItemCount();
                if (position < count) {
                    // The raw adapter type lets a holder typed only as ViewHolder be passed to the
                    // source's typed onBindViewHolder, hence the suppressed unchecked warning.
                    inner.onBindViewHolder(holder, source.mapPosition(position));
                    return;
                }
                position -= count;
            }
        }
    }

    /**
     * Passes every change of a source on as a data set change, which the RecyclerView does not
     * animate; see the class comment.
     */
    private class SourceObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // Passed on even while disabled, unlike the range callbacks below; the combined list
            // then still reports zero rows.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Range changes are dropped while disabled; the full change that setEnabled(true)
            // sends picks up everything missed.
            if (enabled) adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (enabled) adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (enabled) adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (enabled) adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (enabled) adapter.notifyDataSetChanged();
        }
    }
}
