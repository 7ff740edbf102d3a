/*
 * Binds ExpertDetailsFragment's tab strip and pager fields to views found in its inflated layout,
 * and nulls them again on unbind.
 */
package com.calnolor.android.ui.common.doctordetails;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class ExpertDetailsFragment_ViewBinding<T extends ExpertDetailsFragment> implements Unbinder {
  protected T target;

  public ExpertDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Looks the view up by id and casts it; a missing or mistyped view throws, naming the quoted
    // field.
    target.slidingExpertDetails = Utils.findRequiredViewAsType(source, R.id.sliding_expert_details, "field 'slidingExpertDetails'", SlidingTabLayout.class);
    target.pagerExpertDetails = Utils.findRequiredViewAsType(source, R.id.pager_expert_details, "field 'pagerExpertDetails'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingExpertDetails = null;
    target.pagerExpertDetails = null;

    this.target = null;
  }
}
