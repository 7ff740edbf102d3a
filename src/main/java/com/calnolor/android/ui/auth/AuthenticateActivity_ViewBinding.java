/*
 * Binds the verification screen: the image and commit views become activity fields, and all three
 * views, skip included, route clicks to the activity's single onClick, which switches on the view
 * id. unbind clears the fields, detaches the three listeners and drops the target, and a second
 * unbind throws.
 */
package com.calnolor.android.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class AuthenticateActivity_ViewBinding<T extends AuthenticateActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the views that carry listeners so unbind can detach them, including
   * skip, which has no activity field.
   */
  private View commitView;

  private View certificateImageView;

  private View skipView;

  @UiThread
  public AuthenticateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_certificate_image, "field 'ivCertificateImage' and method 'onClick'");
    target.ivCertificateImage = Utils.castView(view, R.id.iv_certificate_image, "field 'ivCertificateImage'", ImageView.class);
    certificateImageView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.bt_certificate_commit, "field 'btCertificateCommit' and method 'onClick'");
    target.btCertificateCommit = Utils.castView(view, R.id.bt_certificate_commit, "field 'btCertificateCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Only a listener is attached here, since the activity keeps no field for the skip view.
    view = Utils.findRequiredView(source, R.id.tv_certification_skip, "method 'onClick'");
    skipView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCertificateImage = null;
    target.btCertificateCommit = null;

    // Removing the listeners drops the anonymous classes that still point at the activity.
    certificateImageView.setOnClickListener(null);
    certificateImageView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
