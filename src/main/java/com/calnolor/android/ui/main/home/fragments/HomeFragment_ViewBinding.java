/*
 * Binds HomeFragment's title layout and commit icon from its inflated layout, and wires the icon
 * to onClickCommit through a debouncing listener. unbind clears the fields and the listener and
 * may run once; a second call throws IllegalStateException.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View commitView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // One lookup serves both the ivCommit field and the click handler. commitView keeps it so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onClickCommit'");
    target.ivCommit = Utils.castView(view, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.ivCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
