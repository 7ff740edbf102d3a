/*
 * Binds the four LogoHolder views from an inflated layout and later clears them. The constructor
 * looks up each id in the source view and assigns the view to the holder's field. It fails with
 * the quoted field name if a required view is missing or has the wrong type. unbind nulls those
 * fields and the target, and a second unbind throws IllegalStateException.
 */
package com.calnolor.android.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;

public class DialogUtils$LogoHolder_ViewBinding<T extends DialogUtils.LogoHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DialogUtils$LogoHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivLogo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.llGain = butterknife.internal.Utils.findRequiredView(source, R.id.ll_gain, "field 'llGain'");
        target.tvRole = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
        target.tvExpr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_expr, "field 'tvExpr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLogo = null;
        target.llGain = null;
        target.tvRole = null;
        target.tvExpr = null;

        this.target = null;
    }
}
