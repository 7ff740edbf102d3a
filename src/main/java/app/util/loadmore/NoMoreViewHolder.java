/*
 * Load-more holder variant whose no-more state hides both views, so the row shows nothing once
 * loading has ended.
 */
package app.util.loadmore;

import android.view.View;
import android.view.ViewGroup;

public class NoMoreViewHolder extends LoadMoreViewHolder {
    public NoMoreViewHolder(ViewGroup parent) {
        super(parent);
    }

    public NoMoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setState(int state) {
        // Loading only shows the loading view and leaves the no-more view as it was; unknown
        // states are ignored instead of throwing.
        switch (state) {
            case STATE_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_MORE:
                noMoreView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
        }

    }
}
