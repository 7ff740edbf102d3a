/*
 * Wires VideoFilterPopup's bound fields and its onClick handler to the views in the popup layout.
 * The constructor looks up each id, and ButterKnife's Utils throws when a required view is missing
 * or has the wrong type. The five clickable views are kept so unbind can detach their listeners.
 * Each click is forwarded through a DebouncingOnClickListener to target.onClick, where the id
 * switch picks the action. unbind clears the target's fields and the listeners and may run once; a
 * second call throws.
 */
package com.calnolor.android.ui.main.video.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.MyGridView;

public class VideoFilterPopup_ViewBinding<T extends VideoFilterPopup> implements Unbinder {
  protected T target;

  /**
   * Clickable views, kept only so unbind can remove their listeners.
   */
  private View viewFilterType1;

  private View viewFilterType2;

  private View viewRoot;

  private View viewFilterReset;

  private View viewFilterOk;

  public VideoFilterPopup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_filter_type_1, "field 'tvFilterType1' and method 'onClick'");
    target.tvFilterType1 = Utils.castView(view, R.id.tv_filter_type_1, "field 'tvFilterType1'", TextView.class);
    viewFilterType1 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding them
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_type_2, "field 'tvFilterType2' and method 'onClick'");
    target.tvFilterType2 = Utils.castView(view, R.id.tv_filter_type_2, "field 'tvFilterType2'", TextView.class);
    viewFilterType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvFilterDevice = Utils.findRequiredViewAsType(source, R.id.gv_filter_device, "field 'gvFilterDevice'", MyGridView.class);
    target.gvFilterPart = Utils.findRequiredViewAsType(source, R.id.gv_filter_part, "field 'gvFilterPart'", MyGridView.class);
    target.gvFilterBrand = Utils.findRequiredViewAsType(source, R.id.gv_filter_brand, "field 'gvFilterBrand'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'relativeLayout' and method 'onClick'");
    target.relativeLayout = Utils.castView(view, R.id.rl_root, "field 'relativeLayout'", RelativeLayout.class);
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Reset and OK have no field on the target, so only the click method is bound and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_filter_reset, "method 'onClick'");
    viewFilterReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_ok, "method 'onClick'");
    viewFilterOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.tvFilterType1 = null;
    target.tvFilterType2 = null;
    target.gvFilterDevice = null;
    target.gvFilterPart = null;
    target.gvFilterBrand = null;
    target.relativeLayout = null;
    target.llContent = null;

    // Removing the listeners drops the anonymous listeners' references to the target.
    viewFilterType1.setOnClickListener(null);
    viewFilterType1 = null;
    viewFilterType2.setOnClickListener(null);
    viewFilterType2 = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewFilterReset.setOnClickListener(null);
    viewFilterReset = null;
    viewFilterOk.setOnClickListener(null);
    viewFilterOk = null;
  }
}
