/*
 * Fills an ExpertHolder's invite button and user-info row from its inflated item view, and clears
 * both fields again on unbind. Because unbind drops the target reference, a second unbind throws
 * IllegalStateException.
 */
package com.calnolor.android.ui.quiz.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

/**
 * Generated class from Butter Knife.
 */
public class InviteAnswerDialog$ExpertAdapter$ExpertHolder_ViewBinding<T extends InviteAnswerDialog.ExpertAdapter.ExpertHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InviteAnswerDialog$ExpertAdapter$ExpertHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: if the item layout lacks either id, the lookup throws and names the
    // field in its message.
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'btnInvite'", Button.class);
    target.llUserInfo = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnInvite = null;
    target.llUserInfo = null;

    this.target = null;
  }
}
