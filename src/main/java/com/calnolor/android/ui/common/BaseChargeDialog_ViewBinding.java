/*
 * ButterKnife binding for BaseChargeDialog. The constructor looks up six views by id into the
 * dialog's fields and attaches debounced click listeners that forward to onChargeClick and
 * onChargeTypeClick. It keeps the clickable views so unbind can detach them. unbind nulls every
 * field and listener and drops the target, so it may run only once per binding.
 */
package com.calnolor.android.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class BaseChargeDialog_ViewBinding<T extends BaseChargeDialog> implements Unbinder {
  protected T target;

  private View toChargeView;

  private View alipayView;

  private View wxpayView;

  @UiThread
  public BaseChargeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted name
    // in the message, so a layout lacking any of these ids fails right at binding.
    target.tvNeedCoins = Utils.findRequiredViewAsType(source, R.id.tv_need_coins, "field 'tvNeedCoins'", TextView.class);
    target.tvLeftCoins = Utils.findRequiredViewAsType(source, R.id.tv_left_coins, "field 'tvLeftCoins'", TextView.class);
    target.llCoinNotEnough = Utils.findRequiredViewAsType(source, R.id.ll_coin_not_enough, "field 'llCoinNotEnough'", LinearLayout.class);
    target.llCharge = Utils.findRequiredViewAsType(source, R.id.ll_charge, "field 'llCharge'", LinearLayout.class);
    target.llChargeType = Utils.findRequiredViewAsType(source, R.id.ll_charge_type, "field 'llChargeType'", LinearLayout.class);
    target.gvCharge = Utils.findRequiredViewAsType(source, R.id.gv_charge, "field 'gvCharge'", GridView.class);
    toChargeView = Utils.findRequiredView(source, R.id.btn_to_charge, "method 'onChargeClick'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has passed on, so a
    // double tap does not start two product loads.
    toChargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChargeClick(p0);
      }
    });
    alipayView = Utils.findRequiredView(source, R.id.tv_alipay, "method 'onChargeTypeClick'");
    alipayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both payment views share one handler, which tells them apart by view id.
        target.onChargeTypeClick(p0);
      }
    });
    wxpayView = Utils.findRequiredView(source, R.id.tv_wxpay, "method 'onChargeTypeClick'");
    wxpayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChargeTypeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; a second call fails here instead of running into
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNeedCoins = null;
    target.tvLeftCoins = null;
    target.llCoinNotEnough = null;
    target.llCharge = null;
    target.llChargeType = null;
    target.gvCharge = null;

    toChargeView.setOnClickListener(null);
    toChargeView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;

    this.target = null;
  }
}
