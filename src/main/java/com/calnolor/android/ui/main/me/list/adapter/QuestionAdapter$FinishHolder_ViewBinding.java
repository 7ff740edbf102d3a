/*
 * Binds QuestionAdapter.FinishHolder's meUserInfo field to the required me_user_info view in a
 * source view. On unbind it clears that field and the target, so a repeated unbind throws
 * IllegalStateException.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class QuestionAdapter$FinishHolder_ViewBinding<T extends QuestionAdapter.FinishHolder> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionAdapter$FinishHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The view is kept as a plain View, since the holder only toggles its visibility.
        target.meUserInfo = Utils.findRequiredView(source, R.id.me_user_info, "field 'meUserInfo'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.meUserInfo = null;

        this.target = null;
    }
}
