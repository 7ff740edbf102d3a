/*
 * Binds SubscribeDialog's three row fields and its close icon to views found in the given source,
 * and undoes that in unbind. The close icon's click goes through a DebouncingOnClickListener to
 * onClickClose.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SubscribeDialog_ViewBinding<T extends SubscribeDialog> implements Unbinder {
  protected T target;

  private View viewIvClose;

  @UiThread
  public SubscribeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted description if the layout lacks the id, so all four
    // ids must exist in the dialog layout.
    target.mFirstLayout = Utils.findRequiredView(source, R.id.item_first, "field 'mFirstLayout'");
    target.mSecondLayout = Utils.findRequiredView(source, R.id.item_second, "field 'mSecondLayout'");
    target.mThirdLayout = Utils.findRequiredView(source, R.id.item_third, "field 'mThirdLayout'");
    viewIvClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstLayout = null;
    target.mSecondLayout = null;
    target.mThirdLayout = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
