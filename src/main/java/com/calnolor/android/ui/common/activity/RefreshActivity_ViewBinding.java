/*
 * Binds RefreshActivity's title TextView and content FrameLayout from a source view. unbind nulls
 * both fields and the target, so calling it a second time throws.
 */
package com.calnolor.android.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class RefreshActivity_ViewBinding<T extends RefreshActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefreshActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mContent = null;

    this.target = null;
  }
}
