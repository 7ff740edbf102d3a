/*
 * Checks that the load-more row holder inflates the layout whose root has the id
 * ResourceIds.Id.fl_root_view, and that setState shows exactly one of its two views. STATE_NO_MORE
 * shows the no-more view and hides the loading view, and STATE_LOADING does the reverse.
 */
package app.util.loadmore;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreViewHolderTest {
    @Test
    public void inflatesPinnedLayoutAndSwitchesState() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LoadMoreViewHolder holder = new LoadMoreViewHolder(parent);

        assertEquals(ResourceIds.Id.fl_root_view, holder.rootView.getId());
        holder.setState(LoadMoreViewHolder.STATE_NO_MORE);
        assertEquals(View.VISIBLE, holder.noMoreView.getVisibility());
        assertEquals(View.GONE, holder.loadingView.getVisibility());
        holder.setState(LoadMoreViewHolder.STATE_LOADING);
        assertEquals(View.GONE, holder.noMoreView.getVisibility());
        assertEquals(View.VISIBLE, holder.loadingView.getVisibility());
    }
}
