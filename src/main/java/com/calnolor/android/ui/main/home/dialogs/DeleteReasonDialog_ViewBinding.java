/*
 * Binds the dialog's views and handlers: the constructor finds each required view in the inflated
 * source by id, casts it into the matching field of target, and attaches a click listener or text
 * watcher that calls the dialog's handler method. Each view that carries a listener is also kept
 * here, so unbind can detach those listeners after clearing the dialog's fields. unbind may run
 * only once, and the cleared target marks the bindings as gone.
 */
package com.calnolor.android.ui.main.home.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.LongestRecyclerView;

public class DeleteReasonDialog_ViewBinding<T extends DeleteReasonDialog> implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    private View backView;
    private TextWatcher inputWatcher;
    private View inputView;
    private View completeView;
    private View otherReasonView;
    private View tvOtherView;
    private View tvCompleteView;
    private View firstPageView;
    private View rootView;

    @UiThread
    public DeleteReasonDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws when the id is missing from source; the text
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClickBack'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        backView = view;
        // DebouncingOnClickListener suppresses a click that follows another too quickly, so a fast
        // double tap does not call onClickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onEditInputChanged'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        inputView = view;
        // Only afterTextChanged forwards anything, matching the AFTER_TEXT_CHANGED callback chosen
        // on onEditInputChanged.
        inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onEditInputChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(inputWatcher);
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onCompleteClick'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClick(p0);
            }
        });
        // The other-reason panel routes its clicks to onClickRoot, which ignores every id except
        // the root, so taps inside the panel are consumed without dismissing the dialog.
        view = Utils.findRequiredView(source, R.id.ll_other_reason, "field 'llOtherReason' and method 'onClickRoot'");
        target.llOtherReason = Utils.castView(view, R.id.ll_other_reason, "field 'llOtherReason'", LinearLayout.class);
        otherReasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRoot(p0);
            }
        });
        // The list gets no listener, so no view is kept for it and unbind only clears the dialog's
        // reference.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", LongestRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClickOther'");
        target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
        tvOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOther(p0);
            }
        });
        // Both complete controls share onCompleteClick, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onCompleteClick'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_first_page, "field 'llFirstPage' and method 'onClickRoot'");
        target.llFirstPage = Utils.castView(view, R.id.ll_first_page, "field 'llFirstPage'", LinearLayout.class);
        firstPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRoot(p0);
            }
        });
        // The root has only a method binding, so no dialog field is set, but its view is kept so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.fl_root_view, "method 'onClickRoot'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRoot(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvBack = null;
        target.etInput = null;
        target.btnComplete = null;
        target.llOtherReason = null;
        target.recyclerview = null;
        target.tvOther = null;
        target.tvComplete = null;
        target.llFirstPage = null;
        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the dialog.
        backView.setOnClickListener(null);
        backView = null;
        ((TextView) inputView).removeTextChangedListener(inputWatcher);
        inputWatcher = null;
        inputView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        otherReasonView.setOnClickListener(null);
        otherReasonView = null;
        tvOtherView.setOnClickListener(null);
        tvOtherView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
        firstPageView.setOnClickListener(null);
        firstPageView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        this.target = null;
    }
}
