/*
 * Links SearchVideoActivity's annotated fields and handlers to its layout. The constructor looks
 * up each required view by id, stores it in the target's field and attaches a text watcher and
 * click listeners that call back into the activity. unbind reverses this: it nulls the fields,
 * detaches the listeners and clears target, so a second call throws.
 */
package com.calnolor.android.ui.main.video;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.flowlayout.TagFlowLayout;

public class SearchVideoActivity_ViewBinding<T extends SearchVideoActivity> implements Unbinder {
  protected T target;

  /**
   * The raw views are kept so unbind can detach the listeners after the target's fields have been
   * cleared.
   */
  private View etVideoSearchView;

  private TextWatcher etVideoSearchTextWatcher;

  private View ivVideoSearchClearView;

  private View ivSearchClearHistoryView;

  private View tvVideoSearchCancelView;

  public SearchVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_video_search, "field 'etVideoSearch' and method 'onTextChanged'");
    target.etVideoSearch = Utils.castView(view, R.id.et_video_search, "field 'etVideoSearch'", EditText.class);
    etVideoSearchView = view;
    etVideoSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only afterTextChanged forwards, so onTextChanged reads the field's text after the edit has
      // been applied.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etVideoSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_video_search_clear, "field 'ivVideoSearchClear' and method 'onClick'");
    target.ivVideoSearchClear = Utils.castView(view, R.id.iv_video_search_clear, "field 'ivVideoSearchClear'", ImageView.class);
    ivVideoSearchClearView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the shared onClick,
    // which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no handlers, so they are looked up and cast in one step.
    target.flowlayoutVideo = Utils.findRequiredViewAsType(source, R.id.flowlayout_video, "field 'flowlayoutVideo'", TagFlowLayout.class);
    target.llVideoSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_video_search_history, "field 'llVideoSearchHistory'", LinearLayout.class);
    target.tvVideoSearchNoResult = Utils.findRequiredViewAsType(source, R.id.tv_video_search_no_result, "field 'tvVideoSearchNoResult'", TextView.class);
    target.lvVideoSearch = Utils.findRequiredViewAsType(source, R.id.lv_video_search, "field 'lvVideoSearch'", ListView.class);
    // The clear-history and cancel views bind only a click handler, without a field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_search_clear_history, "method 'onClick'");
    ivSearchClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_search_cancel, "method 'onClick'");
    tvVideoSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; it is null only after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etVideoSearch = null;
    target.ivVideoSearchClear = null;
    target.flowlayoutVideo = null;
    target.llVideoSearchHistory = null;
    target.tvVideoSearchNoResult = null;
    target.lvVideoSearch = null;

    ((TextView) etVideoSearchView).removeTextChangedListener(etVideoSearchTextWatcher);
    etVideoSearchTextWatcher = null;
    etVideoSearchView = null;
    ivVideoSearchClearView.setOnClickListener(null);
    ivVideoSearchClearView = null;
    ivSearchClearHistoryView.setOnClickListener(null);
    ivSearchClearHistoryView = null;
    tvVideoSearchCancelView.setOnClickListener(null);
    tvVideoSearchCancelView = null;

    this.target = null;
  }
}
