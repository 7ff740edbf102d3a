/*
 * Wraps an inner RecyclerView.Adapter and adds one extra load-more row. With hasHeader the row
 * comes after the inner items; otherwise it sits at position 0 and the inner items shift down by
 * one. View type 0 is kept for that row, and inner types are stored plus one. The inner adapter's
 * change events are forwarded with the same position shift. Binding the load-more row posts
 * onLoadMore unless loading, noMore or error is set; callers then drive state with setLoading,
 * setNoMore and setError.
 */
package app.util.loadmore;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class LoadMoreAdapterWrapper extends RecyclerView.Adapter {
    private static final String TAG = "LoadMoreAdapterWrapper";
    @NonNull
    private final RecyclerView.Adapter innerAdapter;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView.ViewHolder loadMoreViewHolder;
    /**
     * loading, noMore and error together gate the onLoadMore call in onBindViewHolder.
     */
    private boolean loading = false;
    private boolean noMore = false;
    /**
     * true puts the load-more row at index innerCount; false puts it at 0 and shifts inner
     * positions by +1.
     */
    private boolean hasHeader = true;
    private boolean error = false;
    /**
     * Created with no Looper argument in the constructor, so it posts to the looper of the thread
     * that built the wrapper.
     */
    private Handler handler;
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With the row at the end, inner and outer positions match; with it at 0, each inner
            // position is one higher.
            if (hasHeader) {
                notifyItemRangeChanged(positionStart, itemCount);
            } else {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(hasHeader ? positionStart : positionStart + 1, itemCount,
                    payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(hasHeader ? positionStart : positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(hasHeader ? positionStart : positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is forwarded as a full refresh instead of a shifted move.
            onChanged();
        }
    };

    public LoadMoreAdapterWrapper(@NonNull RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(dataObserver);
        handler = new Handler();
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        // Every position may shift when the row changes sides, so all rows are refreshed.
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(@Nullable OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 设置loadMore的View ,包括（"正在加载中" 和 "没有更多了"）
     *
     * @param loadMoreViewHolder 自定义样式时使用
     */
    public void setLoadMoreViewHolder(@Nullable RecyclerView.ViewHolder loadMoreViewHolder) {
        this.loadMoreViewHolder = loadMoreViewHolder;
    }

    public RecyclerView.ViewHolder getLoadMoreViewHolder() {
        return loadMoreViewHolder;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setError(boolean error) {
        this.error = error;
        // Only the default holder type is updated, and only setting error to true changes its
        // display (to the no-more view). Error also blocks onLoadMore until setLoading(true)
        // clears it.
        if (loadMoreViewHolder instanceof LoadMoreViewHolder) {
            if (this.error) {
                ((LoadMoreViewHolder) loadMoreViewHolder).setState(LoadMoreViewHolder.STATE_NO_MORE);
            }
        }
    }

    /**
     * 每次加载前必须调用一次它来表明它正在加载
     */
    public void setLoading(boolean loading) {
        // Starting a load clears any earlier error so the next bind can trigger loading again.
        this.loading = loading;
        if (this.loading) {
            this.error = false;
        }
        // The load-more row is last (inner count) with hasHeader, else position 0. The payload lets
        // the item animator rebind the shared holder in place instead of asking for a second one.
        notifyItemChanged(hasHeader ? getItemCount() - 1 : 0, this.loading);
    }

    /**
     * 没有更多数据的时候调用
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Updates the shared holder's views directly without a change notification.
        if (loadMoreViewHolder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) loadMoreViewHolder).setState(this.noMore ? LoadMoreViewHolder
                    .STATE_NO_MORE : LoadMoreViewHolder.STATE_LOADING);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View type 0 is reserved for the load-more row, and one holder instance is shared; a
        // newly built default holder gets the current noMore state. One is also built while the
        // shared holder is still attached, as when its old row is animating out after the count
        // changed, since RecyclerView rejects an attached view.
        if (viewType == 0) {
            if (loadMoreViewHolder == null || loadMoreViewHolder.itemView.getParent() != null) {
                loadMoreViewHolder = new LoadMoreViewHolder(parent);
                setNoMore(noMore);
            }
            viewHolder = loadMoreViewHolder;
        } else {
            // Subtracting one undoes the +1 added in getItemViewType.
            viewHolder = innerAdapter.onCreateViewHolder(parent, viewType - 1);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isLoadMorePosition(position)) {
            // Inner position is the same with hasHeader and one lower without it.
            innerAdapter.onBindViewHolder(holder, hasHeader ? position : position - 1);
        } else {
            // With hasHeader, position 0 is the load-more row only when the inner adapter is
            // empty. For example, an inner count of 0 puts the row at 0, where it is made
            // invisible but still triggers loading.
            boolean isDummy = position == 0 && hasHeader;
            if (holder instanceof LoadMoreViewHolder) {
                ((LoadMoreViewHolder) holder).itemView.setVisibility(isDummy ? View.INVISIBLE :
                        View.VISIBLE);
            }

            // loading is set before posting, so binding the row again does not post a second
            // request. Posting runs the listener after the current bind pass.
            if (loadMoreListener != null && !loading && !noMore && !error) {
                loading = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMore();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the inner count, even when the inner adapter is empty.
        return innerAdapter.getItemCount() + 1;
    }

    private boolean isLoadMorePosition(int position) {
        boolean r;
        if (hasHeader) {
            // With 10 inner items and hasHeader, only position 10 is the load-more row; without a
            // header, only position 0 is.
            r = position == innerAdapter.getItemCount() ? true : false;
        } else {
            r = position == 0 ? true : false;
        }
        return r;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an inner type of 3 becomes outer type 4, so no inner type can collide with
        // 0.
        return isLoadMorePosition(position) ? 0 : innerAdapter.getItemViewType(hasHeader ? position
                : position - 1) + 1;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
