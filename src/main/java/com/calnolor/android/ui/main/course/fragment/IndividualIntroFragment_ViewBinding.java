/*
 * Binds the ListView of IndividualIntroFragment, which keeps this Unbinder and calls it in
 * onDestroyView. Unbinding sets listView to null again, and showInfo checks for that.
 */
package com.calnolor.android.ui.main.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class IndividualIntroFragment_ViewBinding<T extends IndividualIntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndividualIntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
