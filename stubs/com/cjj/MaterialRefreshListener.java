/*
 * Replacement for the MaterialRefreshLayout library (com.cjj), which no registry serves: what a
 * MaterialRefreshLayout tells when the user pulls down to refresh, or up to load more.
 */
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
