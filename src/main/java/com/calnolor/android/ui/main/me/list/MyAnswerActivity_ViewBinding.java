/*
 * Looks up MyAnswerActivity's tab strip and pager by id in the given root view and assigns them to
 * its fields; unbind clears both fields and the stored target.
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

public class MyAnswerActivity_ViewBinding<T extends MyAnswerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAnswerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type.
    target.slidingMyAnswer = Utils.findRequiredViewAsType(source, R.id.sliding_my_answer, "field 'slidingMyAnswer'", SlidingTabLayout.class);
    target.pagerMyAnswer = Utils.findRequiredViewAsType(source, R.id.pager_my_answer, "field 'pagerMyAnswer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingMyAnswer = null;
    target.pagerMyAnswer = null;

    this.target = null;
  }
}
