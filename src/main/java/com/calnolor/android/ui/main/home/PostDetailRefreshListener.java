/*
 * Pull-to-refresh listener that calls PostDetailActivity.reload each time the SwipeRefreshLayout
 * reports a refresh gesture. It holds a reference to the activity for as long as the layout keeps
 * the listener.
 */
package com.calnolor.android.ui.main.home;

import android.support.v4.widget.SwipeRefreshLayout;

final class PostDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final PostDetailActivity activity;

  private PostDetailRefreshListener(PostDetailActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(PostDetailActivity activity) {
    return new PostDetailRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.reload();
  }
}
