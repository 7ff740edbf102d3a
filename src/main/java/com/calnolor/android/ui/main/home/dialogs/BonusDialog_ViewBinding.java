/*
 * ButterKnife binder that fills every view field of BonusDialog from the inflated view. et_input
 * gets a TextWatcher that forwards only afterTextChanged to onInputTextChanged. The complete
 * button, content layout and root each get a DebouncingOnClickListener calling onClickComplete or
 * onClick. Each view that gets a listener is kept so unbind can detach exactly those listeners;
 * unbind also nulls the fields and can run only once.
 */
package com.calnolor.android.ui.main.home.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class BonusDialog_ViewBinding<T extends BonusDialog> implements Unbinder {
    protected T target;

    /**
     * Views kept only so unbind can detach their listeners; inputWatcher is the exact instance
     * that must be removed.
     */
    private View inputView;
    private TextWatcher inputWatcher;
    private View completeView;
    private View contentView;
    private View rootView;

    @UiThread
    public BonusDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tvLeftNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onInputTextChanged'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        inputView = view;
        // The two empty callbacks satisfy TextWatcher; only afterTextChanged forwards, matching
        // the AFTER_TEXT_CHANGED binding on onInputTextChanged.
        inputWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onInputTextChanged(p0);
            }
        };
        ((TextView)view).addTextChangedListener(inputWatcher);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClickComplete'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        completeView = view;
        // Clicks reach onClickComplete through ButterKnife's DebouncingOnClickListener, not a
        // plain listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickComplete(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        contentView = view;
        // The content layout and the root both call onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_root_view, "field 'flRootView' and method 'onClick'");
        target.flRootView = Utils.castView(view, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fl_loading view fills the pbLoading field as a FrameLayout.
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'pbLoading'", FrameLayout.class);
        target.tvMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_max_value, "field 'tvMaxValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binder that has already been unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLeftNum = null;
        target.etInput = null;
        target.seekbar = null;
        target.btnComplete = null;
        target.llContent = null;
        target.flRootView = null;
        target.pbLoading = null;
        target.tvMaxValue = null;

        ((TextView)inputView).removeTextChangedListener(inputWatcher);
        // Nulled only after removal, since removeTextChangedListener needs the same watcher
        // instance that was added.
        inputWatcher = null;
        inputView = null;

        // Each click listener is detached from its view before the reference is dropped, so later
        // clicks do not reach the cleared target.
        completeView.setOnClickListener(null);
        completeView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        rootView.setOnClickListener(null);
        rootView = null;

        // Clearing target makes any second unbind call throw.
        this.target = null;
    }
}
