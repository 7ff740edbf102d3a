/*
 * Receives a manager's pull offsets and its report of each release.
 */
package app.util.refresh;

public interface RefreshCallback {

    void onThresholdReached();

    void onOffsetChanged(float offset);
}
