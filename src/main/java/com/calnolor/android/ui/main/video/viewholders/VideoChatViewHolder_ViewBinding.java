/*
 * Connects VideoChatViewHolder's annotated fields to the views of an inflated row, and clears them
 * again. The constructor looks each view up by id in the source view and writes it straight into
 * the target's fields, so those fields must stay non-private. Required lookups fail with an
 * exception naming the field when the id is missing or has the wrong type. Optional lookups leave
 * the field null instead. unbind can succeed only once per binding.
 */
package com.calnolor.android.ui.main.video.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnolor.android.R;

public class VideoChatViewHolder_ViewBinding<T extends VideoChatViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public VideoChatViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field, so an error about a missing view points to it.
    target.tvTime = Utils.findRequiredViewAsType(
        source,
        R.id.tv_time,
        "field 'tvTime'",
        android.widget.TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(
        source,
        R.id.iv_header,
        "field 'ivHeader'",
        android.widget.ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(
        source,
        R.id.tv_name,
        "field 'tvName'",
        android.widget.TextView.class);
    target.tvFirstContent = Utils.findRequiredViewAsType(
        source,
        R.id.tv_first_content,
        "field 'tvFirstContent'",
        android.widget.TextView.class);
    // The divider is kept as a plain View, so any view type is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvSecondContent = Utils.findRequiredViewAsType(
        source,
        R.id.tv_second_content,
        "field 'tvSecondContent'",
        android.widget.TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(
        source,
        R.id.iv_voice,
        "field 'ivVoice'",
        android.widget.ImageView.class);
    target.tvVoiceDuration = Utils.findRequiredViewAsType(
        source,
        R.id.tv_voice_duration,
        "field 'tvVoiceDuration'",
        android.widget.TextView.class);
    target.llVoiceContainer = Utils.findRequiredViewAsType(
        source,
        R.id.ll_voice_container,
        "field 'llVoiceContainer'",
        android.widget.LinearLayout.class);
    target.llMessageContent = Utils.findRequiredViewAsType(
        source,
        R.id.ll_message_content,
        "field 'llMessageContent'",
        android.widget.LinearLayout.class);
    target.mReply = Utils.findRequiredViewAsType(
        source,
        R.id.tv_reply,
        "field 'mReply'",
        android.widget.TextView.class);
    // A plain findViewById gives null when the view is absent and makes no type check against the
    // field.
    target.redPointer = source.findViewById(R.id.red_pointer);
    // Optional lookups return null when the id is absent from the inflated layout.
    target.tvAnswer = Utils.findOptionalViewAsType(
        source,
        R.id.tv_answer,
        "field 'tvAnswer'",
        android.widget.TextView.class);
    target.tvBan = Utils.findOptionalViewAsType(
        source,
        R.id.tv_ban,
        "field 'tvBan'",
        android.widget.TextView.class);
    target.llAction = Utils.findOptionalViewAsType(
        source,
        R.id.ll_action,
        "field 'llAction'",
        android.widget.LinearLayout.class);
    target.failedImage = Utils.findOptionalViewAsType(
        source,
        R.id.iv_failed,
        "field 'failedImage'",
        android.widget.ImageView.class);
    target.progressBar = Utils.findOptionalViewAsType(
        source,
        R.id.pb_progress,
        "field 'progressBar'",
        android.widget.ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views.
    target.tvTime = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvFirstContent = null;
    target.divider = null;
    target.tvSecondContent = null;
    target.ivVoice = null;
    target.tvVoiceDuration = null;
    target.llVoiceContainer = null;
    target.llMessageContent = null;
    target.mReply = null;
    target.redPointer = null;
    target.tvAnswer = null;
    target.tvBan = null;
    target.llAction = null;
    target.failedImage = null;
    target.progressBar = null;

    // Clearing target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
