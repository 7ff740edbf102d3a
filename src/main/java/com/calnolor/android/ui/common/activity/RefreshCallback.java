/*
 * Load-more listener that BaseRemarkActivity.initLoadMore installs on its wrapper. Each load-more
 * request calls the activity's onPrepareList, which is empty unless a subclass overrides it.
 */
package com.calnolor.android.ui.common.activity;

import app.util.loadmore.LoadMoreAdapterWrapper;

final class RefreshCallback implements LoadMoreAdapterWrapper.OnLoadMoreListener {
    private final BaseRemarkActivity owner;

    private RefreshCallback(final BaseRemarkActivity owner) {
        this.owner = owner;
    }

    public static LoadMoreAdapterWrapper.OnLoadMoreListener create(final BaseRemarkActivity owner) {
        return new RefreshCallback(owner);
    }

    @Override
    public void onLoadMore() {
        this.owner.onPrepareList();
    }
}
