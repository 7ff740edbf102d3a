/*
 * Copies the tab strip and pager from an inflated DoctorDetailsFragment layout into that
 * fragment's fields; unbind clears them and drops the target.
 */
package com.calnolor.android.ui.common.doctordetails;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class DoctorDetailsFragment_ViewBinding<T extends DoctorDetailsFragment> implements Unbinder {
  protected T target;

  public DoctorDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name goes into
    // that error message.
    target.slidingDoctorDetails = Utils.findRequiredViewAsType(source, R.id.sliding_doctor_details, "field 'slidingDoctorDetails'", SlidingTabLayout.class);
    target.pagerDoctorDetails = Utils.findRequiredViewAsType(source, R.id.pager_doctor_details, "field 'pagerDoctorDetails'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once the first call has nulled target, any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingDoctorDetails = null;
    target.pagerDoctorDetails = null;

    this.target = null;
  }
}
