/*
 * Looks up the three option TextViews under the popup's content view and assigns them to
 * QuestionFilterPop's fields. It fails at once if an id is missing or holds another view type.
 * unbind clears the fields and can run only once.
 */
package com.calnolor.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionFilterPop_ViewBinding<T extends QuestionFilterPop> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionFilterPop_ViewBinding(T target, View source) {
    this.target = target;

    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mFirstTextView'", TextView.class);
    target.mSecondTextView =
        Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mSecondTextView'", TextView.class);
    target.mThirdTextView = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'mThirdTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFirstTextView = null;
    target.mSecondTextView = null;
    target.mThirdTextView = null;

    this.target = null;
  }
}
