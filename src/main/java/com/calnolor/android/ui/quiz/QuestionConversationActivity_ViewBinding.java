/*
 * Connects QuestionConversationActivity's view fields to views in its layout and later disconnects
 * them. The constructor looks up each id under the source view, checks its type and stores it in
 * the target's field. unbind clears the same fields and then the stored target, so a binding can
 * be cleared only once. praiseView is not bound here; the activity finds it in the user-info
 * layout.
 */
package com.calnolor.android.ui.quiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.NoNetworkView;
import com.calnolor.android.view.VoiceSendView;

import ldk.util.slipview.SlipRootView;

public class QuestionConversationActivity_ViewBinding<T extends QuestionConversationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionConversationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the id is missing or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mChatKeyboard = Utils.findRequiredViewAsType(source, R.id.chat_keyboard, "field 'mChatKeyboard'", ChatKeyboard.class);
        target.mVoiceSendView = Utils.findRequiredViewAsType(source, R.id.voice_send_view, "field 'mVoiceSendView'", VoiceSendView.class);
        target.mNoNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkView'", NoNetworkView.class);
        target.mSlipRootView = Utils.findRequiredViewAsType(source, R.id.slip_root_view, "field 'mSlipRootView'", SlipRootView.class);
        target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // After a first unbind the target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.refreshLayout = null;
        target.recyclerview = null;
        target.mChatKeyboard = null;
        target.mVoiceSendView = null;
        target.mNoNetworkView = null;
        target.mSlipRootView = null;
        target.tvSupplement = null;

        // Dropping the target releases the activity and marks this binding as used.
        this.target = null;
    }
}
