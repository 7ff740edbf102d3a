/*
 * Renders one chat message row of a video discussion list, inflating the left or right layout the
 * caller chooses. The constructor picks the layout, binds the views through ButterKnife and keeps
 * a Gson instance. bindInfo is then called for each message to fill in the name, avatar, text,
 * optional voice clip, reply styling and send state. It decides between text and voice from the
 * remark's content_type, and a reply remark may carry a nested JSON body with its own type.
 * getMessagePosition turns the adapter position into a message index.
 */
package com.calnolor.android.ui.main.video.viewholders;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.bean.VideoRemark;
import com.calnolor.android.ryapi.bean.VideoRemarkContent;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.upload.MediaUploader;

import ldk.util.logger.Logger;

public class VideoChatViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.iv_header) public ImageView ivHeader;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_first_content) TextView tvFirstContent;
  @BindView(R.id.divider) View divider;
  @BindView(R.id.tv_second_content) TextView tvSecondContent;
  @BindView(R.id.iv_voice) ImageView ivVoice;
  @BindView(R.id.tv_voice_duration) TextView tvVoiceDuration;
  @BindView(R.id.ll_voice_container) public LinearLayout llVoiceContainer;
  @BindView(R.id.ll_message_content) LinearLayout llMessageContent;
  @BindView(R.id.tv_reply) TextView mReply;
  /**
   * Present only in some layouts; ButterKnife leaves these optional fields null when the view is
   * absent.
   */
  @Nullable @BindView(R.id.red_pointer) View redPointer;
  @Nullable @BindView(R.id.tv_answer) public TextView tvAnswer;
  @Nullable @BindView(R.id.tv_ban) public TextView tvBan;
  @Nullable @BindView(R.id.ll_action) public LinearLayout llAction;
  @Nullable @BindView(R.id.iv_failed) public ImageView failedImage;
  @Nullable @BindView(R.id.pb_progress) ProgressBar progressBar;
  /**
   * Reused across binds to parse the nested JSON body of json and reply remarks.
   */
  private Gson gson;
  /**
   * Set once in the constructor; it decides the left-only styling, such as the highlighted
   * background and the unread dot.
   */
  private boolean isLeft;

  public VideoChatViewHolder(ViewGroup parent, boolean isLeft) {
    super(
        LayoutInflater.from(parent.getContext())
            .inflate(
                isLeft
                    ? R.layout.layout_video_chat_message_left
                    : R.layout.layout_video_chat_message_right,
                parent,
                false));
    this.isLeft = isLeft;
    ButterKnife.bind(this, itemView);
    gson = new Gson();
  }

  /**
   * isExpert switches the name to include the hospital and picks the expert backgrounds and
   * divider colour; userId is compared with the target user to highlight left rows.
   */
  public void bindInfo(VideoV012API.VideoRemarkInfo info, boolean isExpert, @Nullable String userId) {
    UserInfo info1 = info.from_user_info;
    tvName.setText(isExpert ? info1.nameAndHospital() : info1.name);
    ImageLoader.loadAvatar(ivHeader, info1.avatar);
    VideoRemark remark = info.getRemark();

    // A message with no target user is a plain post, not a reply; the reply label, divider and
    // second line are hidden for it below.
    boolean isOtherResponse = info.to_user_info == null;

    String voiceURL = null;
    String content = null;
    // Reset to visible because a recycled row may have been hidden by an earlier voice message.
    tvFirstContent.setVisibility(View.VISIBLE);
    switch (remark.content_type) {
      case "json":
      case "reply":
        // These remarks carry a nested body with its own content type, the content itself and the
        // remark being answered.
        VideoRemarkContent videoRemarkContent = gson.fromJson(remark.content, VideoRemarkContent.class);
        String type2 = videoRemarkContent.content_type;
        // 无type的内容按文本回复处理
        if (type2 == null) {
          type2 = "";
        }
        // The first line quotes the answered remark, e.g. target user Ann and last remark "hi"
        // give "Ann: hi"; without a target user it starts with ": ".
        content = (info.to_user_info == null ? "" : info.to_user_info.name)
            + ": "
            + videoRemarkContent.last_remark.content;
        switch (type2) {
          case "":
          case "text":
            tvSecondContent.setText("回复: " + videoRemarkContent.content);
            break;
          case "voice":
            voiceURL = videoRemarkContent.content;
            // Short voice replies get sixteen spaces appended, e.g. "Ann: hi" (7 chars) becomes 23
            // chars long.
            if (content.length() < 10) {
              content += "                ";
            }
            break;
          default:
            break;
        }
        tvFirstContent.setText(content);
        break;
      case "text":
        content = remark.content;
        tvFirstContent.setText(content);
        break;
      // Image remarks set no text and no voice URL here.
      case "image":
        break;
      case "voice":
        voiceURL = remark.content;
        tvFirstContent.setVisibility(View.GONE);
        break;
    }

    // Both the voice container and the visibility of the second line depend on this flag.
    boolean hasVoice = !TextUtils.isEmpty(voiceURL);

    if (isOtherResponse) {
      mReply.setVisibility(View.GONE);
      divider.setVisibility(View.GONE);
      tvSecondContent.setVisibility(View.GONE);
    } else {
      mReply.setVisibility(View.VISIBLE);
      divider.setVisibility(View.VISIBLE);
      if (hasVoice) {
        tvSecondContent.setVisibility(View.GONE);
      } else {
        tvSecondContent.setVisibility(View.VISIBLE);
      }
    }

    if (hasVoice) {
      llVoiceContainer.setVisibility(View.VISIBLE);
      // The URL is kept as the container's tag so it can be read back from the view later.
      llVoiceContainer.setTag(voiceURL);
      // 无法从语音地址解析时长时，使用消息自带的时长
      try {
        // The value from parseTrailingNumber is divided by 1000, so 15000 shows as 15''; any
        // exception falls back to info.voiceDuration with the same conversion.
        tvVoiceDuration.setText(MediaUploader.parseTrailingNumber(voiceURL) / 1000L + "''");
      } catch (Exception e) {
        Logger.verbose("VideoChatViewHolder", "语音地址非法");
        tvVoiceDuration.setText(info.voiceDuration / 1000L + "''");
      }
    } else {
      llVoiceContainer.setVisibility(View.GONE);
    }

    //背景颜色选择
    int background = 0;
    // -1 marks that no divider colour has been chosen yet; only the highlighted left row sets one,
    // and every other case gets the default below.
    int color = -1;
    if (isLeft) {
      //@我的消息使用提醒背景
      if (!isOtherResponse && info.to_user_info.id.equals(userId)) {
        background = R.drawable.bg_video_chat_expert_unread;
        color = R.color.coloreebbbd;
      } else {
        background = isExpert ? R.drawable.bg_video_chat_expert_left : R.drawable.bg_video_chat_normal_left;
        color = -1;
      }
      // The unread dot shows only for unread voice messages on left rows.
      if (!info.isReaded && hasVoice) {
        redPointer.setVisibility(View.VISIBLE);
      } else {
        redPointer.setVisibility(View.GONE);
      }
    } else {
      background = isExpert ? R.drawable.bg_video_chat_expert_right :
          R.drawable.bg_video_chat_normal_right;
      color = -1;
    }
    if (color == -1) {
      color = isExpert ? R.color.colora5c4e1 : R.color.colore3e4e5;
    }
    llMessageContent.setBackgroundResource(background);
    divider.setBackgroundColor(divider.getResources().getColor(color));

    // The send progress and failure icons are updated only in layouts that contain the progress
    // bar.
    if (progressBar != null) {
      progressBar.setVisibility(info.isSending ? View.VISIBLE : View.GONE);
      failedImage.setVisibility(info.isFailed ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Adapter position minus one, e.g. position 3 gives message index 2, and NO_POSITION (-1)
   * becomes -2.
   */
  public int getMessagePosition() {
    return getAdapterPosition() - 1;
  }
}
