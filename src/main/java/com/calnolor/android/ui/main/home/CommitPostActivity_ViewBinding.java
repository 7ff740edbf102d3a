/*
 * Wires the post-composing screen of CommitPostActivity. The constructor looks up each widget by
 * id into the activity's fields. Edits to the age, title, content and points fields are forwarded
 * to their change handlers. Clicks on the device, part, post, purchase and record views all go to
 * the one onClick method. The private fields keep every view that got a listener, together with
 * its watcher, so that unbind can detach exactly those listeners after it clears the activity's
 * fields. A missing id or a wrong view type fails in the constructor.
 */
package com.calnolor.android.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.MyGridView;
import com.suke.widget.SwitchButton;

public class CommitPostActivity_ViewBinding<T extends CommitPostActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is kept with its watcher because removeTextChangedListener must get the very watcher
   * instance that was added; a new instance would remove nothing.
   */
  private View postAgeView;
  private TextWatcher postAgeWatcher;
  private View postDeviceView;
  private View postPartView;
  private View postTitleView;
  private TextWatcher postTitleWatcher;
  private View postContentView;
  private TextWatcher postContentWatcher;
  private View postPostView;
  private View pointsView;
  private TextWatcher pointsWatcher;
  private View purchaseView;
  private View recordView;

  @UiThread
  public CommitPostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The raw view is kept for wiring the listener, and the cast copy goes into the field. The
    // description string names both the field and the handler, for the error that is raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.et_post_age, "field 'etPostAge' and method 'onPostAgeChanged'");
    target.etPostAge = Utils.castView(view, R.id.et_post_age, "field 'etPostAge'", EditText.class);
    postAgeView = view;
    // Only afterTextChanged forwards, so the handler runs once per edit after the text has
    // changed. It takes no arguments and reads the text from the field itself.
    postAgeWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      public void afterTextChanged(Editable p1) {
        target.onPostAgeChanged();
      }
    };
    ((TextView) view).addTextChangedListener(postAgeWatcher);
    view = Utils.findRequiredView(source, R.id.tv_post_device, "field 'tvPostDevice' and method 'onClick'");
    target.tvPostDevice = Utils.castView(view, R.id.tv_post_device, "field 'tvPostDevice'", TextView.class);
    postDeviceView = view;
    // DebouncingOnClickListener drops a click that comes right after another one. All click
    // sources call the same onClick with the clicked view, so onClick has to tell them apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_part, "field 'tvPostPart' and method 'onClick'");
    target.tvPostPart = Utils.castView(view, R.id.tv_post_part, "field 'tvPostPart'", TextView.class);
    postPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_post_title, "field 'etPostTitle' and method 'onPostTitleChanged'");
    target.etPostTitle = Utils.castView(view, R.id.et_post_title, "field 'etPostTitle'", EditText.class);
    postTitleView = view;
    postTitleWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      public void afterTextChanged(Editable p1) {
        target.onPostTitleChanged();
      }
    };
    ((TextView) view).addTextChangedListener(postTitleWatcher);
    view = Utils.findRequiredView(source, R.id.et_post_text_content, "field 'etPostTextContent' and method 'onTextContentChanged'");
    target.etPostTextContent = Utils.castView(view, R.id.et_post_text_content, "field 'etPostTextContent'", EditText.class);
    postContentView = view;
    postContentWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      public void afterTextChanged(Editable p1) {
        target.onTextContentChanged();
      }
    };
    ((TextView) view).addTextChangedListener(postContentWatcher);
    target.gvPostPics = Utils.findRequiredViewAsType(source, R.id.gv_post_pics, "field 'gvPostPics'", MyGridView.class);
    target.pflPostSexAge = Utils.findRequiredViewAsType(source, R.id.ll_post_sex_age, "field 'pflPostSexAge'", LinearLayout.class);
    target.rbPostSexM = Utils.findRequiredViewAsType(source, R.id.rb_post_sex_m, "field 'rbPostSexM'", RadioButton.class);
    target.cbToExpert = Utils.findRequiredViewAsType(source, R.id.cb_to_expert, "field 'cbToExpert'", SwitchButton.class);
    target.cbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cbAnonymous'", SwitchButton.class);
    // llAnonymous and llReward are bound as plain View with no cast, so any view type is accepted
    // for those ids.
    target.llAnonymous = Utils.findRequiredView(source, R.id.ll_anonymous, "field 'llAnonymous'");
    target.llToExpert = Utils.findRequiredViewAsType(source, R.id.ll_to_expert, "field 'llToExpert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post_post, "field 'tvPostPost' and method 'onClick'");
    target.tvPostPost = Utils.castView(view, R.id.tv_post_post, "field 'tvPostPost'", TextView.class);
    postPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    target.tvPicHint = Utils.findRequiredViewAsType(source, R.id.tv_pic_hint, "field 'tvPicHint'", TextView.class);
    target.llReward = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward'");
    // The seek bar is only looked up here, and no listener is attached to it.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    // The id et_coins feeds the etPoints field, and its edits go to afterPointChanged.
    view = Utils.findRequiredView(source, R.id.et_coins, "field 'etPoints' and method 'afterPointChanged'");
    target.etPoints = Utils.castView(view, R.id.et_coins, "field 'etPoints'", EditText.class);
    pointsView = view;
    pointsWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      public void afterTextChanged(Editable p1) {
        target.afterPointChanged();
      }
    };
    ((TextView) view).addTextChangedListener(pointsWatcher);
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase' and method 'onClick'");
    target.tvPurchase = Utils.castView(view, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    // tv_record gets only a click listener and no activity field, so it is missing from the field
    // clearing below and only its listener is removed.
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etPostAge = null;
    target.tvPostDevice = null;
    target.tvPostPart = null;
    target.etPostTitle = null;
    target.etPostTextContent = null;
    target.gvPostPics = null;
    target.pflPostSexAge = null;
    target.rbPostSexM = null;
    target.cbToExpert = null;
    target.cbAnonymous = null;
    target.llAnonymous = null;
    target.llToExpert = null;
    target.tvPostPost = null;
    target.tvPicHint = null;
    target.llReward = null;
    target.seekBar = null;
    target.etPoints = null;
    target.tvPurchase = null;

    ((TextView) postAgeView).removeTextChangedListener(postAgeWatcher);
    postAgeWatcher = null;
    postAgeView = null;
    // Setting the click listener to null replaces the debouncing listener, so the activity no
    // longer receives taps from this view.
    postDeviceView.setOnClickListener(null);
    postDeviceView = null;
    postPartView.setOnClickListener(null);
    postPartView = null;
    ((TextView) postTitleView).removeTextChangedListener(postTitleWatcher);
    postTitleWatcher = null;
    postTitleView = null;
    ((TextView) postContentView).removeTextChangedListener(postContentWatcher);
    postContentWatcher = null;
    postContentView = null;
    postPostView.setOnClickListener(null);
    postPostView = null;
    ((TextView) pointsView).removeTextChangedListener(pointsWatcher);
    pointsWatcher = null;
    pointsView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    recordView.setOnClickListener(null);
    recordView = null;

    // Clearing target marks the binding as finished, so any later unbind fails with "Bindings
    // already cleared."
    this.target = null;
  }
}
