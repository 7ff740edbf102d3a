/*
 * Wires SupplementaryActivity's views and listeners to the inflated layout in the manner of
 * ButterKnife bindings. The constructor fills five view fields and attaches a text watcher and two
 * click listeners that call back into the activity. unbind removes them all and clears the fields.
 */
package com.calnolor.android.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.MyGridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SupplementaryActivity_ViewBinding<T extends SupplementaryActivity> implements Unbinder {
  protected T target;

  private View viewSource;

  /**
   * Kept so that unbind can remove the exact watcher instance that was added.
   */
  private TextWatcher viewSource1;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public SupplementaryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_text_content, "field 'etTextContent' and method 'onTextChanged'");
    target.etTextContent = Utils.castView(view, R.id.et_text_content, "field 'etTextContent'", EditText.class);
    viewSource = view;
    // Only afterTextChanged calls the activity, which matches the AFTER_TEXT_CHANGED callback
    // declared on onTextChanged.
    viewSource1 = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(viewSource1);
    target.rgStyleConsult = Utils.findRequiredViewAsType(source, R.id.rg_style_consult, "field 'rgStyleConsult'", RadioGroup.class);
    target.rgStyleTechenology = Utils.findRequiredViewAsType(source, R.id.rg_style_techenology, "field 'rgStyleTechenology'", RadioGroup.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewSource2 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate commit
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
    // tv_record has no field; it is looked up only to attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
		});
	}

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTextContent = null;
    target.rgStyleConsult = null;
    target.rgStyleTechenology = null;
    target.gvPics = null;
    target.tvCommit = null;

    ((TextView) viewSource).removeTextChangedListener(viewSource1);
    viewSource1 = null;
    viewSource = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;

    this.target = null;
  }
}
