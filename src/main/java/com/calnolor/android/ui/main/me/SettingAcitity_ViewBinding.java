/*
 * Butter Knife binding for the settings screen. The constructor looks up three views into the
 * target's fields and attaches click listeners to five more, and unbind undoes both. Four of the
 * clickable views forward to the target's onClick, so the target must tell them apart by the view
 * it receives; the update row forwards to onClickUpdate instead. unbind can run only once after
 * construction.
 */
package com.calnolor.android.ui.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class SettingAcitity_ViewBinding<T extends SettingAcitity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; the target gets no
   * field for them.
   */
  private View viewSettingAbout;

  private View viewSettingScore;

  private View viewSettingLogout;

  private View viewClearCache;

  private View viewUpdate;

  @UiThread
  public SettingAcitity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field if the layout lacks the id or the view
    // has another type, so a layout change fails at bind time.
    target.tvSettingCacheZize = Utils.findRequiredViewAsType(source, R.id.tv_setting_size, "field 'tvSettingCacheZize'", TextView.class);
    target.tvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tvUpdateInfo'", TextView.class);
    target.redPointer = Utils.findRequiredView(source, R.id.red_pointer, "field 'redPointer'");
    view = Utils.findRequiredView(source, R.id.tv_setting_about, "method 'onClick'");
    viewSettingAbout = view;
    // Butter Knife's debouncing wrapper drops rapid repeat taps, then passes the clicked view
    // through so the shared onClick can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_score, "method 'onClick'");
    viewSettingScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_logout, "method 'onClick'");
    viewSettingLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The update row is the only one routed to onClickUpdate.
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClickUpdate'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickUpdate(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSettingCacheZize = null;
    target.tvUpdateInfo = null;
    target.redPointer = null;

    // Listeners are cleared before the fields are nulled, so the views stop holding the target
    // through the anonymous listener classes.
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;
    viewSettingScore.setOnClickListener(null);
    viewSettingScore = null;
    viewSettingLogout.setOnClickListener(null);
    viewSettingLogout = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;

    this.target = null;
  }
}
