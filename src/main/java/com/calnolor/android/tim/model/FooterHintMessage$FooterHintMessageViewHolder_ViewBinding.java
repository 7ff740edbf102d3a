/*
 * Binds and clears the three views of FooterHintMessageViewHolder. The constructor looks up each
 * id in the source view and throws if the view is missing or of the wrong type. unbind sets the
 * holder's fields to null and may run only once per binding.
 */
package com.calnolor.android.tim.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class FooterHintMessage$FooterHintMessageViewHolder_ViewBinding<T extends FooterHintMessage.FooterHintMessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FooterHintMessage$FooterHintMessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.tvText = null;
    target.tvComment = null;

    this.target = null;
  }
}
