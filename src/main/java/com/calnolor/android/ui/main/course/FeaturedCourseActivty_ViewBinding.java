/*
 * Wires the views of a FeaturedCourseActivty layout into the activity's fields and attaches its
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by id inside
 * source and writes it straight into the target's fields, so the target must exist and its layout
 * must be inflated first. Three clicked views are also kept in private fields, because unbind
 * needs them to remove the listeners after the target's own fields are nulled.
 */
package com.calnolor.android.ui.main.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;
import com.calnolor.android.view.flyco.SlidingTabLayout;

public class FeaturedCourseActivty_ViewBinding<T extends FeaturedCourseActivty> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  private View viewAllView;

  private View menuBarView;

  private View backView;

  @UiThread
  public FeaturedCourseActivty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or the view has
    // another type, so a layout change shows up at bind time rather than as a later null.
    target.appVideoBox = Utils.findRequiredViewAsType(source, R.id.app_video_box, "field 'appVideoBox'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status_1, "field 'tvStatus1'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status_2, "field 'tvStatus2'", TextView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // tv_view_all is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept in viewAllView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_view_all, "field 'tvViewAll' and method 'onViewClicked'");
    target.tvViewAll = Utils.castView(view, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
    viewAllView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // reset, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.flBottomBar = Utils.findRequiredViewAsType(source, R.id.fl_bottom_bar, "field 'flBottomBar'", FrameLayout.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", NoNetworkView.class);
    target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
    // ll_menu_bar and btn_back are only click targets, not fields, so their handlers receive the
    // clicked view itself.
    view = Utils.findRequiredView(source, R.id.ll_menu_bar, "method 'onClickMenuBar'");
    menuBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuBar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.appVideoBox = null;
    target.ivCover = null;
    target.tvStatus1 = null;
    target.llStatus = null;
    target.tvStatus2 = null;
    target.flVideo = null;
    target.viewMask = null;
    target.tabLayout = null;
    target.tvViewAll = null;
    target.viewPager = null;
    target.flBottomBar = null;
    target.noNetwork = null;
    target.redDot = null;

    // Listeners are detached from the kept views so the anonymous handlers, which capture target,
    // are no longer reachable from the views.
    viewAllView.setOnClickListener(null);
    viewAllView = null;
    menuBarView.setOnClickListener(null);
    menuBarView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
