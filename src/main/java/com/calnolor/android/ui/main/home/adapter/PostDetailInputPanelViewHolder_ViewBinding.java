/*
 * Wires the views of a PostDetailInputPanelViewHolder by looking up each id in the source view and
 * casting it to the field's type. Unbinding clears these fields again, and a second call throws.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

/**
 * Keeps the target between binding and unbinding.
 */
public class PostDetailInputPanelViewHolder_ViewBinding<T extends PostDetailInputPanelViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PostDetailInputPanelViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mRemarkHint = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemarkHint'", TextView.class);
        target.mPraiseImage = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mPraiseImage'", ImageView.class);
        target.mPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mPraiseNum'", TextView.class);
        target.mFavoriteImage = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'mFavoriteImage'", ImageView.class);
        target.mInputFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'mInputFrameLayout'", FrameLayout.class);
        target.mInputText = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mInputText'", EditText.class);
        target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.btn_remark_send, "field 'mSendBtn'", Button.class);
        // The share icon is looked up last, but order does not matter because every lookup is
        // independent.
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the fields assigned in the constructor are nulled.
        target.mRemarkHint = null;
        target.mPraiseImage = null;
        target.mPraiseNum = null;
        target.mFavoriteImage = null;
        target.mInputFrameLayout = null;
        target.mInputText = null;
        target.mSendBtn = null;
        target.ivShare = null;

        // Cleared so that any later unbind throws.
        this.target = null;
    }
}
