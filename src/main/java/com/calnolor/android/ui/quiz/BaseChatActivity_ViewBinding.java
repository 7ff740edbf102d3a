/*
 * Attaches the chat base activity's five shared views to its fields and clears them on unbind. The
 * constructor resolves each id under the source view and throws if one is missing or of another
 * class, so every chat layout must contain all five ids. unbind nulls the fields and the activity
 * reference, and it throws on a second call.
 */
package com.calnolor.android.ui.quiz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.calnolor.android.R;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.VoiceSendView;

public class BaseChatActivity_ViewBinding<T extends BaseChatActivity> implements Unbinder {
  protected T target;

  public BaseChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups stop at the first missing id, so their order only decides which missing id is
    // reported; all five are required.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRecyclerView'", RecyclerView.class);
    target.mChatKeyboard = Utils.findRequiredViewAsType(source, R.id.chat_keyboard, "field 'mChatKeyboard'", ChatKeyboard.class);
    target.mVoiceSendView = Utils.findRequiredViewAsType(source, R.id.voice_send_view, "field 'mVoiceSendView'", VoiceSendView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
    target.bgAlpha = Utils.findRequiredViewAsType(source, R.id.bg_alpha, "field 'bgAlpha'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mChatKeyboard = null;
    target.mVoiceSendView = null;
    target.mRefreshLayout = null;
    target.bgAlpha = null;

    this.target = null;
  }
}
