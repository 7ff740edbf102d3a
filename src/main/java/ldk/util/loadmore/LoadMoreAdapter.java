/*
 * Wraps a BaseAdapter and appends one extra row that shows a load-more view; drawing that row asks
 * a listener to fetch more data. Positions below the wrapped count go to the wrapped adapter, and
 * the position equal to that count is the load-more row. Changes in the wrapped data are forwarded
 * through a data set observer, and callers report progress back through setLoading and setNoMore.
 */
package ldk.util.loadmore;

import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.util.loadmore.LoadMoreAdapterWrapper;
import app.util.loadmore.LoadMoreViewHolder;

/**
 * <pre>
 *     desc   : 它实现上拉加载更多
 * </pre>
 */
public class LoadMoreAdapter extends BaseAdapter {
    public void setOnLoadMoreListener(@Nullable LoadMoreAdapterWrapper.OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreHolder(RecyclerView.ViewHolder loadMoreHolder) {
        this.loadMoreHolder = loadMoreHolder;
    }

    private LoadMoreAdapterWrapper.OnLoadMoreListener listener;
    private final BaseAdapter wrapped;
    private RecyclerView.ViewHolder loadMoreHolder;
    private boolean loading = false;
    private boolean exhausted = false;
    private boolean showLoadMore = true;
    private static final String LOAD_MORE_KEY = "loadMore";

    public LoadMoreAdapter(BaseAdapter adapter) {
        wrapped = adapter;
        // Forwards every change of the wrapped data to this adapter's observers so the list
        // recounts and redraws, extra row included.
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                LoadMoreAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        int size = wrapped.getCount();
        // With five wrapped items this returns six, and position five is the load-more row.
        if (showLoadMore) {
            size++;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        if (isLoadMorePosition(position)) {
            return "load_more";
        }
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        if (isLoadMorePosition(position)) {
            return 0;
        }
        return wrapped.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //类型0留给加载更多的条目
        if (isLoadMorePosition(position)) {
            return 0;
        }
        // Wrapped types shift up by one so they never clash with the load-more type 0: wrapped
        // types 0 and 1 become 1 and 2, which is why getViewTypeCount adds one.
        return wrapped.getItemViewType(position) + 1;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNoMore(boolean noMore) {
        this.exhausted = noMore;
        if (loadMoreHolder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder holder = (LoadMoreViewHolder) loadMoreHolder;
            // State 1 means no more data and 0 means more may follow; it is applied only when the
            // holder is a LoadMoreViewHolder.
            holder.setState(exhausted ? 1 : 0);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        if (isLoadMorePosition(position)) {
            if (loadMoreHolder == null) {
                loadMoreHolder = new LoadMoreViewHolder(parent);
            }
            ret = loadMoreHolder.itemView;
            // Setting loading before the callback stops repeated redraws of this row from calling
            // onLoadMore again; the caller must call setLoading(false) when the fetch ends, and
            // setNoMore(true) stops further requests.
            if (!loading && !exhausted && listener != null) {
                loading = true;
                listener.onLoadMore();
            }
        } else
            ret = wrapped.getView(position, convertView, parent);
        return ret;
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }
    private boolean isLoadMorePosition(int position){
        return position == wrapped.getCount();
    }

}
