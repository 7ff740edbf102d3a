/*
 * Binds views of an inflated layout to fields of a MeFragment2 and sends clicks on many of them to
 * that fragment's single onViewClicked handler. The constructor looks up each view by resource id
 * under the given root, checks its type, stores it in the fragment, and for clickable views also
 * keeps a private reference and attaches a debouncing listener. unbind reverses this: it nulls the
 * fragment's view fields, detaches every listener it attached and clears its own references.
 * Construct once with a root view that contains every listed id, and call unbind at most once
 * afterwards.
 */
package com.calnolor.android.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.me.AuthStatusBar;
import com.calnolor.android.view.me.CustomListItem;

/**
 * The type parameter lets a subclass of MeFragment2 be bound through the same code, since only
 * fields and the onViewClicked method declared on MeFragment2 are touched. Implementing Unbinder
 * lets the holder release the bindings without knowing which views were bound.
 */
public class MeFragment2_ViewBinding<T extends MeFragment2> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind sets it to null last and tests it
   * first, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these fields holds a view that received a click listener, kept so unbind can remove
   * that listener even where the fragment has no field for the view.
   */
  private View viewTvSuperExpert;

  private View viewTvTalent;

  private View viewTvAdmin;

  private View viewTvAnswers;

  private View viewTvAudio;

  private View viewMeQuestion;

  private View viewMeRemark;

  private View viewMeCourseAskAnswer;

  private View viewMePraise;

  private View viewMeActNotify;

  private View viewMeSysInfo;

  private View viewMeNeedAuth;

  private View viewMeNeedPerfact;

  private View viewMeAuthentication;

  private View viewTvGeExpert;

  private View viewTvGeVip;

  private View viewIvSettings;

  /**
   * From here on, several of these views are bound only for clicks, so this field is the only
   * reference the binding has to them.
   */
  private View viewLlMeEdit;

  private View viewLlGetPoints;

  private View viewTvShare;

  private View viewTvCourse;

  private View viewMeFavorite;

  private View viewMeFeedfack;

  private View viewMeActInvite;

  /**
   * The listeners are anonymous inner classes that capture both this binding and the final target
   * parameter, which is why unbind must remove them rather than just drop references.
   */
  @UiThread
  public MeFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view because each needs the same three steps: look
    // up, store, attach a listener.
    View view;
    // findRequiredViewAsType looks up the id under source and casts in one call; if the id is
    // absent or the view has the wrong class it throws instead of leaving the field null, and the
    // quoted description names the field in the resulting message.
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMeCoins = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_me_coins, "field 'tvMeCoins'", TextView.class);
    target.ivMeAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_me_avatar, "field 'ivMeAvatar'", ImageView.class);
    target.ivIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvNoLogin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    target.tvMeNameTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_me_name_title, "field 'tvMeNameTitle'", TextView.class);
    target.tvPeerPraise = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_peer_praise, "field 'tvPeerPraise'", TextView.class);
    // Clickable views are found untyped first, because the same View object is needed both for the
    // cast into the fragment field and for setOnClickListener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_super_expert, "field 'tvSuperExpert' and method 'onViewClicked'");
    // castView checks the class only; the lookup already guaranteed the view exists, so a failure
    // here means a type mismatch between layout and field.
    target.tvSuperExpert = butterknife.internal.Utils.castView(view, R.id.tv_super_expert, "field 'tvSuperExpert'", TextView.class);
    viewTvSuperExpert = view;
    // DebouncingOnClickListener passes a click on to doClick only while it is not already handling
    // one, so a fast double tap, even across two bound views, reaches the fragment once instead of
    // twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell the sources
        // apart by the view's id; adding a new clickable id here without handling it there leaves
        // the click with no effect.
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_talent, "field 'tvTalent' and method 'onViewClicked'");
    target.tvTalent = butterknife.internal.Utils.castView(view, R.id.tv_talent, "field 'tvTalent'", TextView.class);
    viewTvTalent = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_admin, "field 'tvAdmin' and method 'onViewClicked'");
    target.tvAdmin = butterknife.internal.Utils.castView(view, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    viewTvAdmin = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_answers, "field 'tvAnswers' and method 'onViewClicked'");
    target.tvAnswers = butterknife.internal.Utils.castView(view, R.id.tv_answers, "field 'tvAnswers'", TextView.class);
    viewTvAnswers = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_audio, "field 'tvAudio' and method 'onViewClicked'");
    target.tvAudio = butterknife.internal.Utils.castView(view, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    viewTvAudio = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These list rows are cast to CustomListItem, so the layout must declare that class for these
    // ids or construction fails.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_question, "field 'meQuestion' and method 'onViewClicked'");
    target.meQuestion = butterknife.internal.Utils.castView(view, R.id.me_question, "field 'meQuestion'", CustomListItem.class);
    viewMeQuestion = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_remark, "field 'meRemark' and method 'onViewClicked'");
    target.meRemark = butterknife.internal.Utils.castView(view, R.id.me_remark, "field 'meRemark'", CustomListItem.class);
    viewMeRemark = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_course_ask_answer, "field 'meCourseAskAnswer' and method 'onViewClicked'");
    target.meCourseAskAnswer = butterknife.internal.Utils.castView(view, R.id.me_course_ask_answer, "field 'meCourseAskAnswer'", CustomListItem.class);
    viewMeCourseAskAnswer = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_praise, "field 'mePraise' and method 'onViewClicked'");
    target.mePraise = butterknife.internal.Utils.castView(view, R.id.me_praise, "field 'mePraise'", CustomListItem.class);
    viewMePraise = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_act_notify, "field 'meActNotify' and method 'onViewClicked'");
    target.meActNotify = butterknife.internal.Utils.castView(view, R.id.me_act_notify, "field 'meActNotify'", CustomListItem.class);
    viewMeActNotify = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_sys_info, "field 'meSysInfo' and method 'onViewClicked'");
    target.meSysInfo = butterknife.internal.Utils.castView(view, R.id.me_sys_info, "field 'meSysInfo'", CustomListItem.class);
    viewMeSysInfo = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The scroll view and list container only receive fields; no listener is set, so they have no
    // private reference and unbind clears them only on the fragment.
    target.scrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llMeList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_me_list, "field 'llMeList'", LinearLayout.class);
    // The three status bars must be AuthStatusBar instances; each is both stored and made
    // clickable like the rows above.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_need_auth, "field 'meNeedAuth' and method 'onViewClicked'");
    target.meNeedAuth = butterknife.internal.Utils.castView(view, R.id.me_need_auth, "field 'meNeedAuth'", AuthStatusBar.class);
    viewMeNeedAuth = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_need_perfact, "field 'meNeedPerfact' and method 'onViewClicked'");
    target.meNeedPerfact = butterknife.internal.Utils.castView(view, R.id.me_need_perfact, "field 'meNeedPerfact'", AuthStatusBar.class);
    viewMeNeedPerfact = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_authentication, "field 'meAuthentication' and method 'onViewClicked'");
    target.meAuthentication = butterknife.internal.Utils.castView(view, R.id.me_authentication, "field 'meAuthentication'", AuthStatusBar.class);
    viewMeAuthentication = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredView without a type check is used here, so any View class satisfies this field;
    // only presence of the id is enforced.
    target.meAnswersDot = butterknife.internal.Utils.findRequiredView(source, R.id.me_answers_dot, "field 'meAnswersDot'");
    target.llLoginUser = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_login_user, "field 'llLoginUser'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_ge_expert, "field 'tvGeExpert' and method 'onViewClicked'");
    target.tvGeExpert = butterknife.internal.Utils.castView(view, R.id.tv_ge_expert, "field 'tvGeExpert'", TextView.class);
    viewTvGeExpert = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_ge_vip, "field 'tvGeVip' and method 'onViewClicked'");
    target.tvGeVip = butterknife.internal.Utils.castView(view, R.id.tv_ge_vip, "field 'tvGeVip'", TextView.class);
    viewTvGeVip = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same as the dot view: the divider is looked up for presence only and never cast.
    target.divider = butterknife.internal.Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'onViewClicked'");
    target.ivSettings = butterknife.internal.Utils.castView(view, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    viewIvSettings = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view has no field in the fragment, so the description mentions only the method; the
    // fragment cannot reach it, and its click arrives only through onViewClicked.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_me_edit, "method 'onViewClicked'");
    viewLlMeEdit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_get_points, "method 'onViewClicked'");
    viewLlGetPoints = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_course, "method 'onViewClicked'");
    viewTvCourse = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_favorite, "method 'onViewClicked'");
    viewMeFavorite = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_feedfack, "method 'onViewClicked'");
    viewMeFeedfack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last lookup; by this point every required id has been found, so a partially bound fragment
    // only occurs if an earlier lookup threw.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.me_act_invite, "method 'onViewClicked'");
    viewMeActInvite = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after a failed unbind, finds target already null and throws rather
    // than dereferencing cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the fragment from holding views of a hierarchy it no longer
    // shows; any fragment code that reads them after unbind must handle null.
    target.tvName = null;
    target.tvMeCoins = null;
    target.ivMeAvatar = null;
    target.ivIcon = null;
    target.tvNoLogin = null;
    target.tvMeNameTitle = null;
    target.tvPeerPraise = null;
    target.tvSuperExpert = null;
    target.tvTalent = null;
    target.tvAdmin = null;
    target.tvAnswers = null;
    target.tvAudio = null;
    target.meQuestion = null;
    target.meRemark = null;
    target.meCourseAskAnswer = null;
    target.mePraise = null;
    target.meActNotify = null;
    target.meSysInfo = null;
    target.scrollView = null;
    target.llMeList = null;
    target.meNeedAuth = null;
    target.meNeedPerfact = null;
    target.meAuthentication = null;
    target.meAnswersDot = null;
    target.llLoginUser = null;
    target.tvGeExpert = null;
    target.tvGeVip = null;
    target.divider = null;
    target.ivSettings = null;

    // Removing each listener breaks the reference from the view to this binding and the fragment,
    // so views still held elsewhere cannot keep them reachable; nulling the private field
    // afterwards drops the binding's own reference.
    viewTvSuperExpert.setOnClickListener(null);
    viewTvSuperExpert = null;
    viewTvTalent.setOnClickListener(null);
    viewTvTalent = null;
    viewTvAdmin.setOnClickListener(null);
    viewTvAdmin = null;
    viewTvAnswers.setOnClickListener(null);
    viewTvAnswers = null;
    viewTvAudio.setOnClickListener(null);
    viewTvAudio = null;
    viewMeQuestion.setOnClickListener(null);
    viewMeQuestion = null;
    viewMeRemark.setOnClickListener(null);
    viewMeRemark = null;
    viewMeCourseAskAnswer.setOnClickListener(null);
    viewMeCourseAskAnswer = null;
    viewMePraise.setOnClickListener(null);
    viewMePraise = null;
    viewMeActNotify.setOnClickListener(null);
    viewMeActNotify = null;
    viewMeSysInfo.setOnClickListener(null);
    viewMeSysInfo = null;
    viewMeNeedAuth.setOnClickListener(null);
    viewMeNeedAuth = null;
    viewMeNeedPerfact.setOnClickListener(null);
    viewMeNeedPerfact = null;
    viewMeAuthentication.setOnClickListener(null);
    viewMeAuthentication = null;
    viewTvGeExpert.setOnClickListener(null);
    viewTvGeExpert = null;
    viewTvGeVip.setOnClickListener(null);
    viewTvGeVip = null;
    viewIvSettings.setOnClickListener(null);
    viewIvSettings = null;
    // Views without a fragment field are detached the same way; their private field is the only
    // route to them, so it must be cleared after the listener is removed.
    viewLlMeEdit.setOnClickListener(null);
    viewLlMeEdit = null;
    viewLlGetPoints.setOnClickListener(null);
    viewLlGetPoints = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvCourse.setOnClickListener(null);
    viewTvCourse = null;
    viewMeFavorite.setOnClickListener(null);
    viewMeFavorite = null;
    viewMeFeedfack.setOnClickListener(null);
    viewMeFeedfack = null;
    viewMeActInvite.setOnClickListener(null);
    viewMeActInvite = null;

    // Done last so that the null test at the top of unbind fails only once the whole cleanup has
    // run; an exception partway through leaves target set.
    this.target = null;
  }
}
