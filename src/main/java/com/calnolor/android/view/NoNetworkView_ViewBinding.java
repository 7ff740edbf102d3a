/*
 * Assigns NoNetworkView's four view fields by looking up ids under a source view, and clears them
 * again on unbind. Every lookup is required and typed, so a missing id or a view of the wrong
 * class fails during construction rather than leaving a null field.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class NoNetworkView_ViewBinding<T extends NoNetworkView> implements Unbinder {
  protected T target;

  @UiThread
  public NoNetworkView_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoNetworkTextView =
        Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mNoNetworkTextView'",
            TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    target.ivNoWifi = Utils.findRequiredViewAsType(source, R.id.iv_no_wifi, "field 'ivNoWifi'", ImageView.class);
    target.ivNotFound = Utils.findRequiredViewAsType(source, R.id.iv_not_found, "field 'ivNotFound'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoNetworkTextView = null;
    target.mTvAction = null;
    target.ivNoWifi = null;
    target.ivNotFound = null;

    // Clearing target marks this binder as used; the view fields were already nulled above.
    this.target = null;
  }
}
