/*
 * Assigns VideoPageFragment's list, refresh layout, empty-state view, no-network view and image
 * view from the inflated layout by id, and clears them all in unbind. The constructor must run
 * before the fragment uses those fields. A repeated unbind throws IllegalStateException because
 * target is already null.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

public class VideoPageFragment_ViewBinding<T extends VideoPageFragment> implements Unbinder {
  protected T target;

  public VideoPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvVideoVideo = Utils.findRequiredViewAsType(source, R.id.lv_video_video, "field 'lvVideoVideo'", ListView.class);
    target.videoRefresh = Utils.findRequiredViewAsType(source, R.id.video_refresh, "field 'videoRefresh'", MaterialRefreshLayout.class);
    // Unlike the other lookups, findRequiredView only requires the id to exist and does not check
    // the view's class.
    target.tvVideoNull = Utils.findRequiredView(source, R.id.tv_video_null, "field 'tvVideoNull'");
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", NoNetworkView.class);
    target.ivZhanwei = Utils.findRequiredViewAsType(source, R.id.iv_zhanwei, "field 'ivZhanwei'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvVideoVideo = null;
    target.videoRefresh = null;
    target.tvVideoNull = null;
    target.noNetwork = null;
    target.ivZhanwei = null;

    this.target = null;
  }
}
