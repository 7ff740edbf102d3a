/*
 * Renders a chat of video remarks (VideoRemarkInfo). The view type separates the peer's messages
 * (0) from all others (1), and creation picks the holder layout from that type. Creation also
 * wires the clicks. Answer, ban and resend go to an optional listener. A tap on the avatar opens
 * the sender's doctor details. A tap on a voice message plays it and marks it read, both in
 * VideoVoiceDatabase and on the item. Binding shows a timestamp only after a gap of more than five
 * minutes, and shows the action row from the permission flags. setPeer and setUserId should run
 * before rows bind, because view type and isSelf compare against them.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.AudioPlayerHelper;
import com.calnolor.android.helper.VideoVoiceDatabase;
import com.calnolor.android.ryapi.VideoV012API;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.ui.main.video.viewholders.VideoChatViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DateUtils;
import ldk.util.logger.Logger;

import java.util.List;
import java.util.Objects;

public class VideoChatAdapter extends BaseListAdapter {

    /**
     * A null peerId matches only senders whose id is also null, so until setPeer runs nearly every
     * message takes view type 1.
     */
    @Nullable
    private String peerId;
    @Nullable
    private String peerName;    // 对方的姓名
    /**
     * Marked non-null but unset until setUserId is called; before that, isSelf compares the sender
     * id with null.
     */
    @NonNull
    private String userId;
    /**
     * This and canAnswer change only through setActionPermissions.
     */
    private boolean canBan;     // 能否封禁
    private boolean canAnswer;  // 能否回复
    @Nullable
    private VideoChatActionListener actionListener;

    /** 只是避免每次都需要重新new一个。 */
    private AudioPlayerHelper voicePlayer;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideoChatViewHolder(((VideoChatViewHolder)holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoChatViewHolder(parent, viewType);
    }

    public void setActionListener(@Nullable VideoChatActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public VideoChatAdapter(List msgs) {
        super(msgs);
    }

    public void setActionPermissions(boolean canBan, boolean canAnswer) {
        this.canBan = canBan;
        this.canAnswer = canAnswer;
        // A full refresh is needed because the action row's visibility is decided only at bind
        // time.
        notifyDataSetChanged();
    }

    /**
     * 设置对话方
     */
    public void setPeer (@Nullable String peerId, @Nullable String peerName) {
        // No refresh follows, so rows already created keep the view type and layout chosen with
        // the old peer.
        this.peerId = peerId;
        this.peerName = peerName;
    }
    /**
     * 设置当前用户的 id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public VideoChatViewHolder createVideoChatViewHolder(ViewGroup parent, int viewType) {
        // Type 1 (not the peer) and type 0 (the peer) are built with different layouts.
        final VideoChatViewHolder viewHolder = new VideoChatViewHolder(parent, viewType == 1);

        // Only some layouts contain the action row, so its buttons are wired only when it exists.
        if (viewHolder.llAction != null) {
            viewHolder.tvAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // The item is looked up through getMessagePosition at click time, so a
                        // recycled holder reports the message it currently shows.
                        actionListener.onAnswer(viewHolder, (VideoV012API.VideoRemarkInfo) getItemAt(viewHolder.getMessagePosition()));
                    }
                }
            });
            viewHolder.tvBan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onBan(viewHolder, (VideoV012API.VideoRemarkInfo) getItemAt(viewHolder.getMessagePosition()));
                    }
                }
            });
        }


        // The failed-send icon is also layout-dependent and may be absent.
        if (viewHolder.failedImage != null) {
            viewHolder.failedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onResend(viewHolder, (VideoV012API.VideoRemarkInfo) getItemAt(viewHolder.getMessagePosition()));
                    }
                }
            });
        }

        // 用户的头像点击
        viewHolder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 头像的点击事件， 进入对话者医生的详情页
                int position = viewHolder.getMessagePosition();
                VideoV012API.VideoRemarkInfo remarkInfo = (VideoV012API.VideoRemarkInfo)getItemAt(position);
                // The details page opens for the message's sender, whichever side of the chat it
                // is on.
                String userId = remarkInfo.from_user_info.id;
                Logger.verbose("VideoChatAdapter","头像被点击: %s.", userId);
                DoctorDetailsActivity.start(v.getContext(), userId);
            }
        });
        // 录音被点击
        viewHolder.llVoiceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the container's tag as it stands when tapped.
                String url = ((String) v.getTag());
                Logger.verbose("VideoChatAdapter","语音被点击, %s", url);
                if (voicePlayer == null) {
                    voicePlayer = new AudioPlayerHelper(v.getContext());
                }
                voicePlayer.play(url);

                // 标记为已读
                int position = viewHolder.getMessagePosition();

                VideoV012API.VideoRemarkInfo remarkInfo = (VideoV012API.VideoRemarkInfo) getItemAt(position);
                String remarkId = remarkInfo.getRemark().id;
                // The current user is taken from the user manager here, not from the userId field.
                String userId = ServiceProvider.getUserManager(v.getContext()).getUserId();
                // 持久化保存该语音已经被播放过！！！！！！！
                VideoVoiceDatabase.getInstance(v.getContext())
                        .markAsRead(remarkId, userId);
                // 列表页面显示也变为已读！！！！！
                remarkInfo.isReaded = true;
                // Redraws only this row, so the read state set on the item shows without a full
                // refresh.
                notifyItemChanged(position);
            }
        });
        return viewHolder;
    }

    public void bindVideoChatViewHolder(VideoChatViewHolder videoHolder, int position) {
        super.onBindViewHolder(videoHolder, position);
        VideoV012API.VideoRemarkInfo info = (VideoV012API.VideoRemarkInfo) getItemAt(position);
        // 设置时间的展示问题
        boolean showTime;
        // The first row always shows its time.
        boolean isFirst = position == 0;
        // 当前发送时间
        String currentTime = info.getRemark().create_time;
        if (isFirst) {
            showTime = true;
        } else {
            // 前一条消息时间
            VideoV012API.VideoRemarkInfo lastInfo = ((VideoV012API.VideoRemarkInfo) getItemAt(position - 1));
            String lastTime = lastInfo.getRemark().create_time;
            // Example: previous 10:00:00 and current 10:06:00 give 360000ms, which exceeds 300000,
            // so the time shows; a gap of exactly five minutes keeps it hidden.
            long between = DateUtils.millisBetween(lastTime, currentTime);
            showTime = between > 5 * 60 * 1000;    // 与上一条消息发送时间大于五分钟， 则展示时间
        }
        boolean canAnswer = this.canAnswer;
        // A message counts as the user's own when its sender id equals the id given to setUserId.
        boolean isSelf = Objects.equals(userId, info.from_user_info.id);
        videoHolder.bindInfo(info, isSelf, peerId);

        if (showTime) {
            videoHolder.tvTime.setVisibility(View.VISIBLE);
            videoHolder.tvTime.setText(DateUtils.formatRelativeTime(currentTime));
        } else {
            videoHolder.tvTime.setVisibility(View.GONE);
        }

        // 封禁， 回复
        if (videoHolder.llAction != null) {
            // When neither permission is held, the whole action row is hidden.
            if (!canAnswer && !canBan) {
                videoHolder.llAction.setVisibility(View.GONE);
            } else {
                videoHolder.llAction.setVisibility(View.VISIBLE);
                // Ban is never offered on the user's own messages, even when banning is allowed.
                videoHolder.tvBan.setVisibility(canBan && !isSelf ? View.VISIBLE : View.GONE);
                videoHolder.tvAnswer.setVisibility(canAnswer ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * 区分是否为对方的消息
     */
    @Override
    public int getItemViewType(int position) {
        // This also overwrites the sender's name on the item itself with peerName (possibly null)
        // each time the view type is requested, so the peer's name shown comes from setPeer.
        VideoV012API.VideoRemarkInfo info = ((VideoV012API.VideoRemarkInfo) getItemAt(position));
        UserInfo from = info.from_user_info;
        // 是否是对方说话
        boolean isPeer = Objects.equals(peerId, from.id);
        if (isPeer) {
            from.name = peerName;
        }
        return isPeer ? 0 : 1;
    }


    /**
     * Each callback receives the clicked holder and the message at that holder's position at click
     * time.
     */
    public interface VideoChatActionListener {
        void onAnswer(VideoChatViewHolder viewHolder, VideoV012API.VideoRemarkInfo info);

        void onBan(VideoChatViewHolder viewHolder, VideoV012API.VideoRemarkInfo info);

        void onResend(VideoChatViewHolder viewHolder, VideoV012API.VideoRemarkInfo info);
    }
}
