/*
 * Connects QuestionExpertFragment's tab layout and pager fields to the views in an inflated layout
 * and clears them again; unbind may run only once per binding.
 */
package com.calnolor.android.ui.main.me.list.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.flyco.SlidingTabLayout;

import butterknife.internal.Utils;

public class QuestionExpertFragment_ViewBinding<T extends QuestionExpertFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionExpertFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when its id is absent or the view has another type, naming the field in
    // the message.
    target.slidingMyQuestion = Utils.findRequiredViewAsType(source, R.id.sliding_my_question, "field 'slidingMyQuestion'", SlidingTabLayout.class);
    target.pagerMyQuestion = Utils.findRequiredViewAsType(source, R.id.pager_my_question, "field 'pagerMyQuestion'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingMyQuestion = null;
    target.pagerMyQuestion = null;

    this.target = null;
  }
}
