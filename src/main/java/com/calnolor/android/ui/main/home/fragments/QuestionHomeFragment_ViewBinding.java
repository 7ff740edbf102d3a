/*
 * Binds QuestionHomeFragment's content frame and subscribe icon, and wires debounced clicks on
 * iv_subscribe and iv_commit to onClickSubscribe and onClickCommit. iv_commit gets a click handler
 * but no field. unbind clears both fields and both listeners and may run once; a second call
 * throws IllegalStateException.
 */
package com.calnolor.android.ui.main.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionHomeFragment_ViewBinding<T extends QuestionHomeFragment> implements Unbinder {
  protected T target;

  private View subscribeView;

  private View commitView;

  @UiThread
  public QuestionHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_subscribe, "field 'ivSubscribe' and method 'onClickSubscribe'");
    target.ivSubscribe = Utils.castView(view, R.id.iv_subscribe, "field 'ivSubscribe'", ImageView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubscribe(v);
      }
    });
    // view is reused for this lookup. commitView keeps the result so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_commit, "method 'onClickCommit'");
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

    target.flContent = null;
    target.ivSubscribe = null;

    subscribeView.setOnClickListener(null);
    subscribeView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
