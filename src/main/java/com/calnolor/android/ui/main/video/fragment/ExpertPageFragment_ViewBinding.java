/*
 * Finds the expert page's list, refresh layout and no-network view in the inflated layout and
 * assigns them to the fragment's fields, checking each view's type. unbind sets them back to null
 * and forgets the fragment. The constructor has to run before the fragment touches those fields,
 * and calling unbind twice throws IllegalStateException.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

public class ExpertPageFragment_ViewBinding<T extends ExpertPageFragment> implements Unbinder {
  protected T target;

  public ExpertPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvVideoExpert = Utils.findRequiredViewAsType(source, R.id.lv_video_expert, "field 'lvVideoExpert'", ListView.class);
    target.expertRefresh = Utils.findRequiredViewAsType(source, R.id.expert_refresh, "field 'expertRefresh'", MaterialRefreshLayout.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", NoNetworkView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvVideoExpert = null;
    target.expertRefresh = null;
    target.noNetwork = null;

    this.target = null;
  }
}
