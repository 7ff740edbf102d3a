/*
 * Holds the load-more row's views, found by the ids in ResourceIds, and switches between the
 * loading view and the no-more view.
 */
package app.util.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.loadmore.ResourceIds.Id;
import app.util.loadmore.ResourceIds.Layout2;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public static final int STATE_LOADING = 0;
    public static final int STATE_NO_MORE = 1;

    protected View rootView;
    protected View loadingView;
    protected View noMoreView;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        loadingView = itemView.findViewById(Id.rl_state_loading);
        noMoreView = itemView.findViewById(Id.tv_no_more);
        rootView = itemView.findViewById(Id.fl_root_view);
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the item view to the parent
     * itself.
     */
    public LoadMoreViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(Layout2.layout_load_more, parent,
                false));
    }

    public void setState(int state) {
        // Exactly one of the two views is visible in each state; any other value throws
        // IllegalArgumentException.
        switch (state) {
            case STATE_LOADING:
                noMoreView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_MORE:
                noMoreView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalArgumentException("state is not right");
        }

    }
}
