/*
 * Resolves the four tag views from the source view by id and casts each to its declared type. A
 * missing id or a mismatched type therefore fails at bind time, not on first use. unbind nulls all
 * four fields and then clears target, so a second call throws IllegalStateException.
 */
package com.calnolor.android.ui.main.me.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SubscribeTagViewHolder_ViewBinding<T extends SubscribeTagViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubscribeTagViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view cannot be found.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'tagContainer'", LinearLayout.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.ivClose = null;
    target.tagContainer = null;
    target.tvPlus = null;

    this.target = null;
  }
}
