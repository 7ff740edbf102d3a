/*
 * Looks up the five bottom-bar views of a CourseBottomHolder by id in the source view and stores
 * them in the holder's fields. unbind sets those fields to null and drops the target, so the
 * holder no longer references the views.
 */
package com.calnolor.android.ui.main.course.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class CourseBottomHolder_ViewBinding<T extends CourseBottomHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CourseBottomHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share_bottom, "field 'ivShare'", ImageButton.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageButton.class);
        target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
        target.llBottomBar = Utils.findRequiredView(source, R.id.ll_bottom_bar, "field 'llBottomBar'");
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws; target is set to null last, which arms this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ivShare = null;
            target.ivFavorite = null;
            target.btnSignUp = null;
            target.llBottomBar = null;
            target.space = null;
            this.target = null;
        }
    }
}
