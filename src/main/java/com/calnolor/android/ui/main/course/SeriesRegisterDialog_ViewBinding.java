/*
 * Extends the BaseChargeDialog binding with the series dialog's own five fields and its three
 * share buttons, all of which call onViewClicked2. The parent binds its part first in the
 * constructor, and unbind calls the parent before clearing this class's fields and listeners.
 */
package com.calnolor.android.ui.main.course;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.ui.common.BaseChargeDialog_ViewBinding;

public class SeriesRegisterDialog_ViewBinding<T extends SeriesRegisterDialog> extends BaseChargeDialog_ViewBinding<T> {
  private View weixinCircleView;

  private View wechatView;

  private View sinaView;

  @UiThread
  public SeriesRegisterDialog_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Lookups throw at construction if the dialog layout lacks an id or holds another view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvCurrTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_curr_total_num, "field 'tvCurrTotalNum'", TextView.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btnInvite'", Button.class);
    // The share buttons are only click targets; each is kept so that unbind can detach its
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_weixin_circle, "method 'onViewClicked2'");
    weixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked2'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sina, "method 'onViewClicked2'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so these fields can still be cleared
    // through it whatever the parent does with its own reference.
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.tvTotalNum = null;
    target.tvCurrTotalNum = null;
    target.llInvite = null;
    target.btnInvite = null;

    // Detaching the listeners releases the anonymous handlers that capture the target.
    weixinCircleView.setOnClickListener(null);
    weixinCircleView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
  }
}
