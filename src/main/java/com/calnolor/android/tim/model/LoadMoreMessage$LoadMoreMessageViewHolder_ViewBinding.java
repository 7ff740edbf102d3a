/*
 * Binds a load-more view holder to its layout. The constructor looks up the text view and the
 * progress bar by id in the inflated view and stores them in the holder's fields. unbind clears
 * those fields and drops the holder reference.
 */
package com.calnolor.android.tim.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class LoadMoreMessage$LoadMoreMessageViewHolder_ViewBinding<T extends LoadMoreMessage.LoadMoreMessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoadMoreMessage$LoadMoreMessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'mLoadMore'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the reference already cleared and throws, so each binding may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadMore = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
