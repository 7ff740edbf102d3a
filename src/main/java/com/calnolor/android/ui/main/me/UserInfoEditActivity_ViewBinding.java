/*
 * Connects UserInfoEditActivity's layout to its fields and to its click handler. The constructor
 * looks up each required view by id, stores ten of them in the activity's fields and wires twelve
 * clickable views to debouncing listeners. Every one of those listeners calls the activity's
 * single onClick, which then switches on the view id. The clickable views are also kept here, so
 * that unbind can detach their listeners and null the activity's fields; unbind can run only once.
 */
package com.calnolor.android.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class UserInfoEditActivity_ViewBinding<T extends UserInfoEditActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View backButton;
  private View avatarButton;
  private View nameButton;
  private View hospitalButton;
  private View departmentButton;
  private View titleButton;
  private View genderButton;
  private View birthdayButton;
  private View introductButton;
  private View emailButton;
  private View inviteCodeButton;
  private View resetPasswordButton;

  /**
   * Must run on the UI thread. findRequiredViewAsType and findRequiredView throw if an id is
   * missing from source or has the wrong type, and the quoted string names the field or method in
   * that error.
   */
  @UiThread
  public UserInfoEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused in turn for each clickable view.
    View view;
    target.ivEditHead = Utils.findRequiredViewAsType(source, R.id.iv_edit_head, "field 'ivEditHead'", ImageView.class);
    target.activityUserInfoEdit = Utils.findRequiredViewAsType(source, R.id.activity_user_info_edit, "field 'activityUserInfoEdit'", LinearLayout.class);
    target.tvEditName = Utils.findRequiredViewAsType(source, R.id.tv_edit_name, "field 'tvEditName'", TextView.class);
    target.tvEditHospital = Utils.findRequiredViewAsType(source, R.id.tv_edit_hospital, "field 'tvEditHospital'", TextView.class);
    target.tvEditDepartment = Utils.findRequiredViewAsType(source, R.id.tv_edit_department, "field 'tvEditDepartment'", TextView.class);
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    target.tvEditGender = Utils.findRequiredViewAsType(source, R.id.tv_edit_gender, "field 'tvEditGender'", TextView.class);
    target.tvEditBirthday = Utils.findRequiredViewAsType(source, R.id.tv_edit_birthday, "field 'tvEditBirthday'", TextView.class);
    target.tvEditIntroduct = Utils.findRequiredViewAsType(source, R.id.tv_edit_introduct, "field 'tvEditIntroduct'", TextView.class);
    target.tvEditEmail = Utils.findRequiredViewAsType(source, R.id.tv_edit_email, "field 'tvEditEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_avatar, "method 'onClick'");
    avatarButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_name, "method 'onClick'");
    nameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_hospital, "method 'onClick'");
    hospitalButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_department, "method 'onClick'");
    departmentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_title, "method 'onClick'");
    titleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_gender, "method 'onClick'");
    genderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_birthday, "method 'onClick'");
    birthdayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_introduct, "method 'onClick'");
    introductButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_email, "method 'onClick'");
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_edit_invite_code, "method 'onClick'");
    inviteCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_reset_password, "method 'onClick'");
    resetPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivEditHead = null;
    target.activityUserInfoEdit = null;
    target.tvEditName = null;
    target.tvEditHospital = null;
    target.tvEditDepartment = null;
    target.tvEditTitle = null;
    target.tvEditGender = null;
    target.tvEditBirthday = null;
    target.tvEditIntroduct = null;
    target.tvEditEmail = null;

    // Removing the listeners keeps the views from holding a reference to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
    avatarButton.setOnClickListener(null);
    avatarButton = null;
    nameButton.setOnClickListener(null);
    nameButton = null;
    hospitalButton.setOnClickListener(null);
    hospitalButton = null;
    departmentButton.setOnClickListener(null);
    departmentButton = null;
    titleButton.setOnClickListener(null);
    titleButton = null;
    genderButton.setOnClickListener(null);
    genderButton = null;
    birthdayButton.setOnClickListener(null);
    birthdayButton = null;
    introductButton.setOnClickListener(null);
    introductButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
    inviteCodeButton.setOnClickListener(null);
    inviteCodeButton = null;
    resetPasswordButton.setOnClickListener(null);
    resetPasswordButton = null;

    // Clearing target last marks the binding as released.
    this.target = null;
  }
}
