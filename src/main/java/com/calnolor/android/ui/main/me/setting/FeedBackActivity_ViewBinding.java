/*
 * Binds FeedBackActivity's two EditText fields and the commit view. Debounced taps on commit go to
 * the no-argument onClick, which reads the fields itself. unbind clears those references and the
 * listener, and throws if called a second time.
 */
package com.calnolor.android.ui.main.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View commitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etFeedbackInfo = Utils.findRequiredViewAsType(source, R.id.et_feedback_info, "field 'etFeedbackInfo'", EditText.class);
    target.etFeedbackContactWay = Utils.findRequiredViewAsType(source, R.id.et_feedback_contactway, "field 'etFeedbackContactWay'", EditText.class);
    // commitView has no matching field on the target; it is held only so unbind can remove its
    // listener.
    commitView = Utils.findRequiredView(source, R.id.tv_feedback_commit, "method 'onClick'");
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFeedbackInfo = null;
    target.etFeedbackContactWay = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
