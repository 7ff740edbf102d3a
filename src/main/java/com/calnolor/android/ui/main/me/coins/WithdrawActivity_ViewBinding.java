/*
 * Connects WithdrawActivity to its layout. It finds each required view by id and stores it in the
 * matching field. Every change to the coin field goes to afterPointChanged, and clicks on the
 * withdraw button and the close icon go to onViewClicked. The listened-to views and the watcher
 * are kept, so that unbind can detach the listeners before clearing the fields; a second unbind
 * throws.
 */
package com.calnolor.android.ui.main.me.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

import ldk.util.slipview.SlipRootView;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners registered in the constructor.
   */
  private View coinsView;
  private TextWatcher coinsWatcher;
  private View withdrawButtonView;
  private View closeView;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing, using the description text to name the field and the method
    // that need this view.
    view = Utils.findRequiredView(source, R.id.et_coins, "field 'etCoins' and method 'afterPointChanged'");
    target.etCoins = Utils.castView(view, R.id.et_coins, "field 'etCoins'", EditText.class);
    coinsView = view;
    // Only afterTextChanged does anything, matching the AFTER_TEXT_CHANGED callback declared on
    // afterPointChanged; the other two callbacks are empty.
    coinsWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterPointChanged();
      }
    };
    ((TextView) view).addTextChangedListener(coinsWatcher);
    
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvMoney'", TextView.class);
    target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tvMyCoins'", TextView.class);
    target.verticalSlipView = Utils.findRequiredViewAsType(source, R.id.slip_vertical, "field 'verticalSlipView'", SlipRootView.class);
    target.horizontalSlipView = Utils.findRequiredViewAsType(source, R.id.slip_root_view, "field 'horizontalSlipView'", SlipRootView.class);
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);

    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    withdrawButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it after
    // the previous one, so a quick double tap reaches onViewClicked once and opens a single
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    // The close icon has no field of its own; it is kept here only so its listener can be cleared
    // on unbind.
    closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCoins = null;
    target.tvMoney = null;
    target.tvMyCoins = null;
    target.verticalSlipView = null;
    target.horizontalSlipView = null;
    target.flRootView = null;
    target.btnWithdraw = null;

    ((TextView) coinsView).removeTextChangedListener(coinsWatcher);
    coinsWatcher = null;
    coinsView = null;

    // Clearing the listeners stops the views from holding this binding and, through it, the
    // activity.
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
