/*
 * Binds the views of VideoChatFragment's layout into its fields and connects the unread-count
 * label to onClickUnReadNum. The constructor looks each view up by id and casts it, and it throws
 * if a view is missing or of the wrong type. unbind reverses this by nulling the fields, detaching
 * the click listener and dropping the target. It can succeed only once per binding; after that it
 * throws.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnolor.android.R;
import com.calnolor.android.view.EmptyView;
import com.calnolor.android.view.VideoChatKeyboard;
import com.calnolor.android.view.VoiceSendView;

import app.util.refresh.RefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoChatFragment_ViewBinding<T extends VideoChatFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener after the fragment's own field has been
     * nulled.
     */
    private View unReadNumView;

    @UiThread
    public VideoChatFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mVideoChatKeyboard = Utils.findRequiredViewAsType(source, R.id.video_chat_keyboard, "field 'mVideoChatKeyboard'", VideoChatKeyboard.class);
        View view;
        // The unread label is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_unread_num, "field 'mUnReadNum' and method 'onClickUnReadNum'");
        target.mUnReadNum = Utils.castView(view, R.id.tv_unread_num, "field 'mUnReadNum'", TextView.class);
        unReadNumView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // rapid double tap calls onClickUnReadNum once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickUnReadNum(clickedView);
            }
        });
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        target.mVoiceSendView = Utils.findRequiredViewAsType(source, R.id.voice_send_view, "field 'mVoiceSendView'", VoiceSendView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mVideoChatKeyboard = null;
        target.mUnReadNum = null;
        target.mEmptyView = null;
        target.mVoiceSendView = null;

        // The listener is removed through the held view because the fragment's field was set to
        // null just above.
        unReadNumView.setOnClickListener(null);
        unReadNumView = null;

        // Clearing target last is what makes a further unbind hit the check above.
        this.target = null;
    }
}
