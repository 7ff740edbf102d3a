/*
 * Connects ChargeHolder's coin label, price label and root layout to tv_coins, tv_price and
 * rootView, and releases them on unbind. Each lookup requires the view to exist with the stated
 * type, or construction fails with an error naming the field. unbind nulls all three fields and
 * then target, so a second call throws IllegalStateException.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class ProductAdapter$ChargeHolder_ViewBinding<T extends ProductAdapter.ChargeHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ProductAdapter$ChargeHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.tvCoins = Utils.findRequiredViewAsType(view, R.id.tv_coins, "field 'tvCoins'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCoins = null;
        target.tvPrice = null;
        target.rootView = null;

        this.target = null;
    }
}
