/*
 * Connects OptionalUpdateDialog's fields and click handlers to views inside its content. Two views
 * are assigned to fields, and two buttons get debounced listeners that call onCancel and
 * onInstallClick. unbind reverses all of this by removing both listeners and clearing every
 * reference.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class OptionalUpdateDialog_ViewBinding<T extends OptionalUpdateDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listeners from these exact views.
   */
  private View cancelView;
  private View installView;

  @UiThread
  public OptionalUpdateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'rootView'");
    target.tvUpdateContent =
        Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'",
            TextView.class);
    cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap reaches onCancel once.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
    installView = Utils.findRequiredView(source, R.id.btn_install, "method 'onInstallClick'");
    // The same debouncing applies here, so a double tap calls onInstallClick once.
    installView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstallClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.tvUpdateContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    installView.setOnClickListener(null);
    installView = null;

    this.target = null;
  }
}
