/*
 * Hooks the btn_know button under the given root to the dialog's onClickKnow through a click
 * listener. unbind removes that listener and drops both references.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class FirstApproveUtil$FirstApproveDialog_ViewBinding<T extends FirstApproveUtil.FirstApproveDialog> implements Unbinder {
  protected T target;

  private View btnKnowView;

  @UiThread
  public FirstApproveUtil$FirstApproveDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_know, "method 'onClickKnow'");
    btnKnowView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onClickKnow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKnow(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The button is kept in btnKnowView so that its listener can be removed here.
    btnKnowView.setOnClickListener(null);
    btnKnowView = null;

    this.target = null;
  }
}
