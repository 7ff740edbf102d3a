package com.calnolor.android.view.loadable;

/**
 * Declares three boolean setters, for refresh, load and load-more, with no behavior of its own.
 */
public interface RefreshLoadListener {
    void setRefresh(boolean enable);

    void setLoad(boolean enable);

    void setLoadMore(boolean isLoadMore);
}
