/*
 * Binds the empty-state TextView, ListView and refresh layout of FromMeRemarkFragment from the
 * inflated layout, and clears those fields again in unbind.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;

public class FromMeRemarkFragment_ViewBinding<T extends FromMeRemarkFragment> implements Unbinder {
  protected T target;

  public FromMeRemarkFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fetches the view by id and casts it to the given class. The quoted field name
    // labels the failure if the view is missing.
    target.tvFromMedRemarkNull = Utils.findRequiredViewAsType(source, R.id.tv_from_me_remark_null, "field 'tvFromMedRemarkNull'", TextView.class);
    target.lvFromMedRemark = Utils.findRequiredViewAsType(source, R.id.lv_from_me_remark, "field 'lvFromMedRemark'", ListView.class);
    target.refreshlayoutFromMedRemark = Utils.findRequiredViewAsType(source, R.id.refreshlayout_from_me_remark, "field 'refreshlayoutFromMedRemark'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // There is no null check here. The three fragment fields are set to null and then the binder's
    // own reference is dropped.
    T target = this.target;

    target.tvFromMedRemarkNull = null;
    target.lvFromMedRemark = null;
    target.refreshlayoutFromMedRemark = null;

    this.target = null;
  }
}
