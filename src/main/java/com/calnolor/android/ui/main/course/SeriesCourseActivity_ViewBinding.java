/*
 * Binds the views of the SeriesCourseActivity layout into the activity and attaches click handlers
 * to the invite, register and share controls, undoing both in unbind. Lookups and casts fail at
 * construction if the layout lacks an id or holds a different view type. Invite and register both
 * call onViewClicked(View), so that method tells them apart by the view it receives. The three
 * clicked views are kept privately so that unbind can detach their listeners.
 */
package com.calnolor.android.ui.main.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

import ldk.util.slipview.SlipRootView;

public class SeriesCourseActivity_ViewBinding<T extends SeriesCourseActivity> implements Unbinder {
  protected T target;

  private View inviteView;

  private View registerView;

  private View shareView;

  @UiThread
  public SeriesCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listCourse = Utils.findRequiredViewAsType(source, R.id.list_course, "field 'listCourse'", ListView.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", NoNetworkView.class);
    // btn_invite is both a field and a click target: it is found once, cast for the field, and
    // kept in inviteView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRegisterCoins = Utils.findRequiredViewAsType(source, R.id.tv_register_coins, "field 'tvRegisterCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.slipRootView = Utils.findRequiredViewAsType(source, R.id.slip_root_view, "field 'slipRootView'", SlipRootView.class);
    // iv_share is only a click target; its handler calls onViewClicked with the view and then the
    // no-argument onViewClicked, in that order.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked' and method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.listCourse = null;
    target.noNetwork = null;
    target.btnInvite = null;
    target.tvRegisterCoins = null;
    target.btnRegister = null;
    target.llRegister = null;
    target.slipRootView = null;

    // Removing the listeners drops the anonymous handlers, which hold the target.
    inviteView.setOnClickListener(null);
    inviteView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
