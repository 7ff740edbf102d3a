/*
 * Turns release reports into one trigger per refresh: it keeps the latest offset, fires the
 * listener on a release past 20 while idle, and stays refreshing until setRefreshing(false), which
 * also makes any attached indicator open or close.
 */
package app.util.refresh;

public class RefreshTrigger implements RefreshCallback {

    SimpleRefreshManager indicator;
    private TriggerListener listener;
    private float offset;
    private boolean refreshing = false;

    public RefreshTrigger(TriggerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOffsetChanged(float offset) {
        this.offset = offset;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (indicator != null) {
            if (this.refreshing) {
                indicator.animateOpen();
            } else {
                indicator.animateClose();
            }
        }
    }

    @Override
    public void onThresholdReached() {
        if (Math.abs(offset) > 20 && !refreshing) {
            refreshing = true;
            if (listener != null)
                listener.onTrigger();
        }
    }

    public interface TriggerListener {
        void onTrigger();
    }
}
