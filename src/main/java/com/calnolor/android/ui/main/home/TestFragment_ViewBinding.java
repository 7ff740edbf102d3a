/*
 * Binds TestFragment's fl_content field and its send-button click to onClickSendMessage. The click
 * goes through a debouncing listener, and unbind clears both the field and the listener so the
 * fragment is no longer referenced after its view is gone.
 */
package com.calnolor.android.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.calnolor.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  protected T target;

  private View viewSource;

  @UiThread
  public TestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // flContent must be assigned before a click can happen, because onClickSendMessage uses it.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send_message, "method 'onClickSendMessage'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClickSendMessage();
      }
		});
	}

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    this.target = null;
  }
}
