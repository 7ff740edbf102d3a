/*
 * Fills the seven view fields of a QuestionHomeQAMessageViewHolder from a row view, and clears
 * them again in unbind. All lookups are required, so the row layout must contain each id with a
 * matching view type. unbind works once per binding, and a second call throws
 * IllegalStateException.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionHomeQAMessageViewHolder_ViewBinding<T extends QuestionHomeQAMessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionHomeQAMessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails at once with the field's description if the id is absent or the
    // view has another type.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'tvUserInfoName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDestail = Utils.findRequiredViewAsType(source, R.id.tv_destail, "field 'tvDestail'", TextView.class);
    target.tvWaitAnswer = Utils.findRequiredViewAsType(source, R.id.tv_wait_answer, "field 'tvWaitAnswer'", TextView.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so this check rejects a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.ivHeader = null;
    target.tvUserInfoName = null;
    target.tvTitle = null;
    target.tvDestail = null;
    target.tvWaitAnswer = null;
    target.tvUnreadNum = null;

    this.target = null;
  }
}
