/*
 * Binds SupplementaryDialog's closeImage and rootView fields and attaches debounced click handlers
 * to three views, clearing all of them in unbind. iv_close and fl_root_view both route to
 * closeImage, which dismisses the dialog, and fl_dialog_content routes to nothing.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SupplementaryDialog_ViewBinding<T extends SupplementaryDialog> implements Unbinder {
  protected T target;

  private View viewIvClose;

  private View viewFlRootView;

  private View viewFlDialogContent;

  @UiThread
  public SupplementaryDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeImage' and method 'closeImage'");
    // castView checks that the iv_close view is an ImageView before storing it, since the field is
    // typed as one.
    target.closeImage = Utils.castView(view, R.id.iv_close, "field 'closeImage'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_root_view, "field 'rootView' and method 'closeImage'");
    target.rootView = view;
    viewFlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeImage(v);
      }
    });
    // fl_dialog_content gets a listener but no field; having a click listener makes it consume
    // taps, which keeps inner taps from reaching the root view's close handler.
    view = Utils.findRequiredView(source, R.id.fl_dialog_content, "method 'nothing'");
    viewFlDialogContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nothing(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeImage = null;
    target.rootView = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewFlRootView.setOnClickListener(null);
    viewFlRootView = null;
    viewFlDialogContent.setOnClickListener(null);
    viewFlDialogContent = null;

    this.target = null;
  }
}
