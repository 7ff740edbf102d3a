/*
 * Binds the audio detail screen's views: the constructor looks up each required view in the source
 * layout by resource id, stores it in the target activity's fields, and attaches listeners that
 * forward to the activity's handler methods. unbind reverses this by clearing the activity's view
 * fields, detaching every listener and dropping the target. It may run only once after the
 * constructor, because a second call finds the target already null and throws. Views that received
 * a listener are also kept in private fields so unbind can reach them after the activity's fields
 * are cleared.
 */
package com.calnolor.android.ui.audio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.NoNetworkView;

import ldk.util.scrollviews.TwoChildScrollView;
import ldk.util.slipview.SlipRootView;

public class AudioDetailActivity_ViewBinding<T extends AudioDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is the marker the guard in
   * unbind checks.
   */
  protected T target;

  /**
   * This field and the next four keep each view that got a listener, including the comment,
   * picture and share views that have no activity field, so unbind can detach the listeners.
   */
  private View contentView;

  private View shareView;

  private View approveView;

  private View commentView;

  private View pictureView;

  @UiThread
  public AudioDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field from the quoted description
    // if the id is missing from the layout or the view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mSlipRootView = Utils.findRequiredViewAsType(source, R.id.slip_root_view, "field 'mSlipRootView'", SlipRootView.class);
    target.mInputContainer = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mInputContainer'", LinearLayout.class);
    target.mTopHeaderLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout_audio_detail, "field 'mTopHeaderLayout'", LinearLayout.class);
    View view;
    // A single lookup serves both the field and the touch listener; castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.fl_content, "field 'flContent' and method 'onTouchContent'");
    target.flContent = Utils.castView(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    contentView = view;
    // The touch listener is not debounced, and it returns the activity's boolean, so
    // onTouchContent decides whether each touch event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchContent(p0, p1);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_approve, "field 'tvApprove' and method 'onApproveClick'");
    target.tvApprove = Utils.castView(view, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    approveView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a fast double tap calls onApproveClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onApproveClick(p0);
        }
      });
    target.twoChildScrollView = Utils.findRequiredViewAsType(source, R.id.two_child_scroll_view, "field 'twoChildScrollView'", TwoChildScrollView.class);
    target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkView'", NoNetworkView.class);
    // Only a listener is bound here, because the activity has no field for the comment view.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClickComment'");
    commentView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickComment(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.tv_picture, "method 'onPictureClick'");
    pictureView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPictureClick(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onShareClick(p0);
        }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed bind, ends here instead of on a null dereference
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mSlipRootView = null;
    target.mInputContainer = null;
    target.mTopHeaderLayout = null;
    target.flContent = null;
    target.mRecyclerView = null;
    target.llBottomBar = null;
    target.mSwipeRefreshLayout = null;
    target.tvApprove = null;
    target.twoChildScrollView = null;
    target.mNoNetworkView = null;

    // Detaching the listeners removes the anonymous classes that still point at the activity.
    contentView.setOnTouchListener(null);
    contentView = null;
    approveView.setOnClickListener(null);
    approveView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // The target is cleared last so that any later unbind call trips the guard above.
    this.target = null;
  }
}
