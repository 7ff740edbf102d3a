/*
 * Looks up MyRemarkActivity's tab strip and pager by id in a root view, assigns them to its
 * fields, and clears them on unbind.
 */
package com.calnolor.android.ui.main.me.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class MyRemarkActivity_ViewBinding<T extends MyRemarkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyRemarkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.slidingMyRemark = Utils.findRequiredViewAsType(source, R.id.sliding_my_remark, "field 'slidingMyRemark'", SlidingTabLayout.class);
    target.pagerMyRemark = Utils.findRequiredViewAsType(source, R.id.pager_my_remark, "field 'pagerMyRemark'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingMyRemark = null;
    target.pagerMyRemark = null;

    this.target = null;
  }
}
