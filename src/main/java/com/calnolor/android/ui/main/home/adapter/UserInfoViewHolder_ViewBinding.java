/*
 * Fills a UserInfoViewHolder's fields from a row view. ivHeader and tvUserInfoHospital are
 * required. The others are optional and stay null when absent, matching the null checks in
 * UserInfoViewHolder. unbind clears them all and can run only once.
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

public class UserInfoViewHolder_ViewBinding<T extends UserInfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // An optional lookup leaves the field null when the layout has no such id, instead of
    // throwing.
    target.tvUserInfoName = Utils.findOptionalViewAsType(source, R.id.tv_user_info_name, "field 'tvUserInfoName'", TextView.class);
    target.tvUserInfoJob = Utils.findOptionalViewAsType(source, R.id.tv_user_info_job, "field 'tvUserInfoJob'", TextView.class);
    target.tvNameJob = Utils.findOptionalViewAsType(source, R.id.tv_name_job, "field 'tvNameJob'", TextView.class);
    target.tvUserInfoHospital = Utils.findRequiredViewAsType(source, R.id.tv_user_info_hospital, "field 'tvUserInfoHospital'", TextView.class);
    target.ivUserRole = Utils.findOptionalViewAsType(source, R.id.iv_user_role, "field 'ivUserRole'", ImageView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.typeIcon = Utils.findOptionalViewAsType(source, R.id.iv_type_icon, "field 'typeIcon'", ImageView.class);
    // userInfoView uses a plain findViewById, so it is null when the layout lacks ll_user_info and
    // no type check is applied.
    target.userInfoView = source.findViewById(R.id.ll_user_info);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.tvUserInfoName = null;
    target.tvUserInfoJob = null;
    target.tvNameJob = null;
    target.tvUserInfoHospital = null;
    target.ivUserRole = null;
    target.tvTime = null;
    target.typeIcon = null;
    target.userInfoView = null;

    this.target = null;
  }
}
