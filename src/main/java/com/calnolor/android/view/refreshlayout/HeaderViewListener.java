/*
 * Callbacks a header implements to follow its pull offset and the release.
 */
package com.calnolor.android.view.refreshlayout;

/**
 * Told by RefreshLayout how far its header is pulled, and when the pull is let go.
 */
public interface HeaderViewListener {
    void onPull(float offset);

    void onRelease();
}
