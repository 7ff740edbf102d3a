/*
 * Binds ChatActivity's four views for ButterKnife and clears them in unbind.
 */
package com.calnolor.android.ui.main.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.VoiceSendView;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if its id is missing or the view has another type, so a layout lacking
     * any of the four views fails at bind time.
     */
    public ChatActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.lvMessage = Utils.findRequiredViewAsType(
                source, R.id.lv_message, "field 'lvMessage'", RecyclerView.class);
        target.mChatKeyboard = Utils
                .findRequiredViewAsType(source, R.id.chat_keyboard,
                        "field 'mChatKeyboard'", ChatKeyboard.class);
        target.mVoiceSendView = Utils
                .findRequiredViewAsType(source, R.id.voice_send_view,
                        "field 'mVoiceSendView'", VoiceSendView.class);
        target.mRefreshLayout = Utils
                .findRequiredViewAsType(source,
                        R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields drops the activity's references to the views.
        target.lvMessage = null;
        target.mChatKeyboard = null;
        target.mVoiceSendView = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
