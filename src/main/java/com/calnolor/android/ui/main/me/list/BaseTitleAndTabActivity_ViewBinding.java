/*
 * Binds BaseTitleAndTabActivity's tab strip, pager and title views by id from a root view, and
 * clears them again on unbind. The type parameter lets it target any subclass of that activity.
 */
package com.calnolor.android.ui.main.me.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.ViewPagerEnable;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class BaseTitleAndTabActivity_ViewBinding<T extends BaseTitleAndTabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseTitleAndTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of another type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPagerEnable = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPagerEnable'", ViewPagerEnable.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlidingTabLayout = null;
    target.mViewPagerEnable = null;
    target.mTitle = null;

    this.target = null;
  }
}
