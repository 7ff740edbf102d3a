/*
 * Looks up the content and time TextViews of a FromMeRemarkHolder by id under the item view and
 * stores them in its fields. Construction fails if either view is missing or is not a TextView.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class FromMeRemarkAdapter$FromMeRemarkHolder_ViewBinding<T extends FromMeRemarkAdapter.FromMeRemarkHolder> implements Unbinder {
  protected T target;

  public FromMeRemarkAdapter$FromMeRemarkHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.tvFromMeContent = Utils.findRequiredViewAsType(view, R.id.tv_from_me_content, "field 'tvFromMeContent'", TextView.class);
    target.tvFromMeTime = Utils.findRequiredViewAsType(view, R.id.tv_from_me_time, "field 'tvFromMeTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because it clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFromMeContent = null;
    target.tvFromMeTime = null;

    this.target = null;
  }
}
