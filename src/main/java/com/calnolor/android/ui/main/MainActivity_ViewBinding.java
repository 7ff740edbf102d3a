/*
 * Wires MainActivity's four @BindView fields to views from the inflated layout and clears them
 * again on unbind. The constructor looks up each view by id and throws if a required one is
 * missing; unbind sets the fields and its target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.calnolor.android.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks that the view has the expected RadioGroup or TextView
    // type.
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.viewMainMeDot = Utils.findRequiredViewAsType(source, R.id.view_main_me_dot, "field 'viewMainMeDot'", TextView.class);
    target.redPointer = Utils.findRequiredView(source, R.id.red_pointer, "field 'redPointer'");
    target.redPointerDiscovery = Utils.findRequiredView(source, R.id.red_pointer_discovery, "field 'redPointerDiscovery'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgMain = null;
    target.viewMainMeDot = null;
    target.redPointer = null;
    target.redPointerDiscovery = null;

    this.target = null;
  }
}
