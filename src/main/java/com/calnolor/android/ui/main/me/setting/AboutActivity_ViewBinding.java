/*
 * Connects AboutActivity's annotated members to its layout. The constructor finds the version
 * TextView and the three clickable views, failing if any id is absent, and gives each clickable
 * view a debouncing listener that passes the tapped view to target.onClick. unbind undoes this
 * once, removing the listeners and nulling the references so the activity and its views can be
 * released.
 */
package com.calnolor.android.ui.main.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here only so unbind can remove the listeners set on them.
   */
  private View introduceView;

  private View termsView;

  private View phoneView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    introduceView = Utils.findRequiredView(source, R.id.tv_about_introduce, "method 'onClick'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // pages.
    introduceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    termsView = Utils.findRequiredView(source, R.id.tv_about_terms, "method 'onClick'");
    termsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    phoneView = Utils.findRequiredView(source, R.id.ll_about_phone, "method 'onClick'");
    phoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersionName = null;

    introduceView.setOnClickListener(null);
    introduceView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;

    this.target = null;
  }
}
