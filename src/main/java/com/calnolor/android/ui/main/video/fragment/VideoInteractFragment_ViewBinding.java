/*
 * Binds VideoInteractFragment's seven chat and status views into its fields by id, and throws if
 * any view is missing or of the wrong type. No click listeners are bound, so unbind only nulls the
 * fields and the target.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.RefreshLayout;
import com.calnolor.android.view.VoiceSendView;

import butterknife.internal.Utils;

public class VideoInteractFragment_ViewBinding<T extends VideoInteractFragment> implements Unbinder {
    protected T target;

    /**
     * Must finish before the fragment touches these fields; its onCreateView uses several of them
     * right after binding.
     */
    @UiThread
    public VideoInteractFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvNoJoin = Utils.findRequiredViewAsType(source, R.id.tv_no_join, "field 'tvNoJoin'", TextView.class);
        target.btnLivingFinish = Utils.findRequiredViewAsType(source, R.id.btn_living_finish, "field 'btnLivingFinish'", Button.class);
        target.btnSpeakNotAllow = Utils.findRequiredViewAsType(source, R.id.btn_user_speak_not_allow, "field 'btnSpeakNotAllow'", Button.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mChatKeyboard = Utils.findRequiredViewAsType(source, R.id.chat_keyboard, "field 'mChatKeyboard'", ChatKeyboard.class);
        target.mVoiceSendView = Utils.findRequiredViewAsType(source, R.id.voice_send_view, "field 'mVoiceSendView'", VoiceSendView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvNoJoin = null;
        target.btnLivingFinish = null;
        target.btnSpeakNotAllow = null;
        target.mRefreshLayout = null;
        target.mChatKeyboard = null;
        target.mVoiceSendView = null;
        target.mRecyclerView = null;

        // Clearing target last is what makes a further unbind hit the check above.
        this.target = null;
    }
}
