/*
 * Binds a DoctorDetailsActivity's fields to the views in a given layout and sends clicks on nine
 * of those views to the target's onViewClicked. The constructor looks up each view by resource id
 * and casts it to the field's type. For each clickable view, it also stores the view in a private
 * field and attaches a debouncing listener. unbind later clears every target field, detaches those
 * listeners and drops the target. The two calls must come in that order, and unbind works only
 * once.
 */
package com.calnolor.android.ui.common.doctordetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.BackButton;
import com.calnolor.android.view.ExpandText;
import com.calnolor.android.view.NoNetworkView;

public class DoctorDetailsActivity_ViewBinding<T extends DoctorDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the target itself holds it as
   * tvSuperExpert.
   */
  private View superExpertView;

  private View talentView;

  private View adminView;

  private View geExpertView;

  private View geVipView;

  private View audioView;

  private View answersView;

  private View shareView;

  private View courseView;

  /**
   * Must run on the main thread; a missing id or a view of the wrong class throws
   * IllegalStateException at once, with the quoted field or method name in the message.
   */
  @UiThread
  public DoctorDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPeerPraise = Utils.findRequiredViewAsType(source, R.id.tv_peer_praise, "field 'tvPeerPraise'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", ExpandText.class);
    // Reused for each clickable view: it is found as a plain View first so the same reference can
    // be cast into the field, saved for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_super_expert, "field 'tvSuperExpert' and method 'onViewClicked'");
    target.tvSuperExpert = Utils.castView(view, R.id.tv_super_expert, "field 'tvSuperExpert'", TextView.class);
    superExpertView = view;
    // The debouncing listener drops a click that follows another too quickly, then passes the
    // clicked view itself, since all nine views share the one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talent, "field 'tvTalent' and method 'onViewClicked'");
    target.tvTalent = Utils.castView(view, R.id.tv_talent, "field 'tvTalent'", TextView.class);
    talentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admin, "field 'tvAdmin' and method 'onViewClicked'");
    target.tvAdmin = Utils.castView(view, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    adminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ge_expert, "field 'tvGeExpert' and method 'onViewClicked'");
    target.tvGeExpert = Utils.castView(view, R.id.tv_ge_expert, "field 'tvGeExpert'", TextView.class);
    geExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ge_vip, "field 'tvGeVip' and method 'onViewClicked'");
    target.tvGeVip = Utils.castView(view, R.id.tv_ge_vip, "field 'tvGeVip'", TextView.class);
    geVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound to fields but get no listener, so they need no saved reference.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", NoNetworkView.class);
    view = Utils.findRequiredView(source, R.id.tv_audio, "field 'tvAudio' and method 'onViewClicked'");
    target.tvAudio = Utils.castView(view, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, with no cast.
    target.llPermissions = Utils.findRequiredView(source, R.id.ll_permissions, "field 'llPermissions'");
    target.llBoutiques = Utils.findRequiredViewAsType(source, R.id.ll_boutiques, "field 'llBoutiques'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_answers, "field 'tvAnswers' and method 'onViewClicked'");
    target.tvAnswers = Utils.castView(view, R.id.tv_answers, "field 'tvAnswers'", TextView.class);
    answersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flTitle = Utils.findRequiredView(source, R.id.flTitle, "field 'flTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", BackButton.class);
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    // tv_share and tv_course have no field on the target; they are found only to attach a
    // listener, and the saved view is the sole reference to them.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "method 'onViewClicked'");
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target's fields first, then detaches listeners, then forgets the target, so the
   * activity holds no views and the views hold no listener pointing back at it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPeerPraise = null;
    target.tvIntro = null;
    target.tvSuperExpert = null;
    target.tvTalent = null;
    target.tvAdmin = null;
    target.tvGeExpert = null;
    target.tvGeVip = null;
    target.recyclerview = null;
    target.llInfo = null;
    target.noNetwork = null;
    target.tvAudio = null;
    target.llPermissions = null;
    target.llBoutiques = null;
    target.nestedScrollView = null;
    target.tvAnswers = null;
    target.flTitle = null;
    target.tvTitle = null;
    target.backButton = null;
    target.viewBack = null;

    // Each listener captured target, so leaving them attached would keep the activity reachable
    // from the views.
    superExpertView.setOnClickListener(null);
    superExpertView = null;
    talentView.setOnClickListener(null);
    talentView = null;
    adminView.setOnClickListener(null);
    adminView = null;
    geExpertView.setOnClickListener(null);
    geExpertView = null;
    geVipView.setOnClickListener(null);
    geVipView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    answersView.setOnClickListener(null);
    answersView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    courseView.setOnClickListener(null);
    courseView = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
