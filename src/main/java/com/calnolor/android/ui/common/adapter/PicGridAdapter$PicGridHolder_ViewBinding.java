/*
 * Fills PicGridHolder.itemGridPic from the item_grid_pic view and clears it on unbind. The lookup
 * fails if the view is missing or is not an ImageView. unbind may run only once: it clears the
 * holder field before dropping target.
 */
package com.calnolor.android.ui.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class PicGridAdapter$PicGridHolder_ViewBinding<T extends PicGridAdapter.PicGridHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PicGridAdapter$PicGridHolder_ViewBinding(T target, View view) {
        this.target = target;

        target.itemGridPic = Utils.findRequiredViewAsType(view, R.id.item_grid_pic, "field 'itemGridPic'", ImageView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemGridPic = null;

        this.target = null;
    }
}
