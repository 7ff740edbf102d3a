/*
 * Connects BestAnswerShareActivity's annotated fields and click handlers to the views in its
 * layout. The constructor finds each view by id within the source view and fails if a view is
 * missing or of the wrong type. It also attaches debounced click listeners that call back into the
 * activity; both share buttons call one handler, which tells them apart by view id. unbind
 * reverses all of this and may be called only once.
 */
package com.calnolor.android.ui.main.share.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.LongestRecyclerView;

public class BestAnswerShareActivity_ViewBinding<T extends BestAnswerShareActivity> implements Unbinder {
  /**
   * Held until unbind and cleared there; a null target marks the binding as already undone.
   */
  protected T target;

  /**
   * The three views that have click listeners are kept so that unbind can detach those listeners.
   */
  private View view2131689649;

  private View view2131689655;

  private View view2131689654;

  @UiThread
  public BestAnswerShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, with a message naming the field, when the id is
    // absent or the view has a different type.
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
    target.flAnimation = Utils.findRequiredViewAsType(source, R.id.fl_animation, "field 'flAnimation'", FrameLayout.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.llQrLayout = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrLayout'", LinearLayout.class);
    target.dashLine = Utils.findRequiredView(source, R.id.dash_line, "field 'dashLine'");
    target.tvBestAnswer = Utils.findRequiredViewAsType(source, R.id.tv_best_answer, "field 'tvBestAnswer'", TextView.class);
    // A view that also carries a click handler is first found as a plain view, so the same
    // reference can be cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickCLose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131689649 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not start the exit sequence twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCLose(p0);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", LongestRecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_moments, "field 'tvWechatMoments' and method 'onClickWechatMoments'");
    target.tvWechatMoments = Utils.castView(view, R.id.tv_wechat_moments, "field 'tvWechatMoments'", TextView.class);
    view2131689655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWechatMoments(p0);
      }
    });
    // Bound to the same handler as the moments button; the handler's switch on the view id picks
    // the share target.
    view = Utils.findRequiredView(source, R.id.tv_wechat_friends, "field 'tvWechatFriends' and method 'onClickWechatMoments'");
    target.tvWechatFriends = Utils.castView(view, R.id.tv_wechat_friends, "field 'tvWechatFriends'", TextView.class);
    view2131689654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWechatMoments(p0);
      }
    });
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local and checking it makes a second unbind throw instead of
    // passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flRootView = null;
    target.flAnimation = null;
    target.llRootView = null;
    target.llQrLayout = null;
    target.dashLine = null;
    target.tvBestAnswer = null;
    target.ivClose = null;
    target.ivUser = null;
    target.tvDescription = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.tvContent = null;
    target.tvWechatMoments = null;
    target.tvWechatFriends = null;
    target.ivQrCode = null;

    // Listeners are removed so the views no longer hold references back to the activity after
    // unbinding.
    view2131689649.setOnClickListener(null);
    view2131689649 = null;
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689654.setOnClickListener(null);
    view2131689654 = null;

    // Clearing the target last is what marks this binding as spent for the check at the top.
    this.target = null;
  }
}
