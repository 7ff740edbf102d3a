/*
 * Shows a list of chat messages in a RecyclerView, picking a view holder for each message subtype
 * and side. getItemViewType encodes each message as a base type from 0 to 6, plus TYPES_PER_SIDE
 * when the message is not on the left, and createMessageViewHolder splits that back apart with
 * division and remainder. bindMessage lets the message fill its holder, marks messages from the
 * current user as anonymous, wires click handlers and decides whether a time header appears. The
 * user id, position mapper and photo listener are read at bind or click time; chatType also
 * decides which holders get created.
 */
package com.calnolor.android.ui.quiz.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.tim.PictureShowPopTIM;
import com.calnolor.android.tim.model.BaseMessage;
import com.calnolor.android.tim.model.EmptyMessage;
import com.calnolor.android.tim.model.FooterHintMessage;
import com.calnolor.android.tim.model.LoadMoreMessage;
import com.calnolor.android.tim.model.PictureMessage;
import com.calnolor.android.tim.model.SicknessDesMessage;
import com.calnolor.android.tim.model.TextMessage;
import com.calnolor.android.tim.model.VoiceMessage;
import com.calnolor.android.utils.DateUtils;

import java.util.List;
import java.util.Objects;

import app.util.placeholder.AdapterManager;
import ldk.util.logger.Logger;

public class MessageAdapter extends RecyclerView.Adapter<BaseMessage.BaseMessageViewHolder> {
    /**
     * Size of each block of view types: 0 to 6 for left-side messages, 7 to 13 for right-side
     * ones. It must stay larger than the largest base type, or the division and remainder in
     * createMessageViewHolder would mix sides and subtypes.
     */
    public static final int TYPES_PER_SIDE = 7;
    private List<BaseMessage> messages;
    private OnMessageClickListener photoListener;
    private String currentUserId;
    /**
     * When set, turns a holder into an index into messages; click handlers use it instead of the
     * holder's own adapter position.
     */
    private AdapterManager positionMapper;
    private ChatType chatType = ChatType.SIMPLE_CHAT_TYPE;

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setPositionMapper(@Nullable AdapterManager positionMapper) {
        this.positionMapper = positionMapper;
    }

    public void setPhotoListener(@Nullable OnMessageClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public MessageAdapter(List<BaseMessage> messages) {
        this.messages = messages;
    }

    @Override
    public BaseMessage.BaseMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    public BaseMessage.BaseMessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        BaseMessage.BaseMessageViewHolder holder = null;
        // Block 0 means left, and in question-answer mode every message is laid out on the left.
        // Example: a right-side picture has type 1 + 7 = 8, so 8 / 7 = 1 gives right in simple
        // chat, and 8 % 7 = 1 picks the picture holder.
        boolean isLeft = viewType / TYPES_PER_SIDE == 0 || chatType == ChatType.QUESTION_ANSWER_TYPE;
        viewType = viewType % TYPES_PER_SIDE;
        if (chatType == ChatType.SIMPLE_CHAT_TYPE)
        {
            switch (viewType) {
                case 0:
                    holder = new TextMessage.TextMessageViewHolder(parent, isLeft);
                    break;
                case 1:
                    holder = new PictureMessage.PictureMessageViewHolder(parent, isLeft);
                    break;
                case 2:
                    holder = new VoiceMessage.VoiceMessageViewHolder(parent, isLeft);
                    break;
                case 3:
                    holder = new SicknessDesMessage.SicknessDesMessageViewHolder(parent);
                    break;
                case 4:
                    holder = new FooterHintMessage.FooterHintMessageViewHolder(parent);
                    break;
                case 5:
                    holder = new LoadMoreMessage.LoadMoreMessageViewHolder(parent);
                    break;
            }

        } else {
            // Question-answer mode inflates one shared left-side layout and builds the text,
            // picture and voice holders on it, so no side is passed.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_message_left_question_answer, parent, false);
            switch (viewType) {
                case 0:
                    holder = new TextMessage.TextMessageViewHolder(view);
                    break;
                case 1:
                    holder = new PictureMessage.PictureMessageViewHolder(view);
                    break;
                case 2:
                    holder = new VoiceMessage.VoiceMessageViewHolder(view);
                    break;
                case 3:
                    holder = new SicknessDesMessage.SicknessDesMessageViewHolder(parent);
                    break;
                case 4:
                    holder = new FooterHintMessage.FooterHintMessageViewHolder(parent);
                    break;
                case 5:
                    holder = new LoadMoreMessage.LoadMoreMessageViewHolder(parent);
                    break;
            }

        }
        // Base type 6, the empty message, is handled after the switch in both modes; any other
        // unmatched type leaves holder null.
        if (viewType == 6) {
            holder = new EmptyMessage.EmptyMessageViewHolder(parent);
        }
        return holder;
    }



    @Override
    public void onBindViewHolder(BaseMessage.BaseMessageViewHolder holder, int position) {
        bindMessage(holder, position);
    }

    public void bindMessage(final BaseMessage.BaseMessageViewHolder viewHolder, int position) {
        BaseMessage message = getMessage(position);
        // The second argument is true only in question-answer mode.
        message.show(viewHolder, chatType == ChatType.QUESTION_ANSWER_TYPE);

        //匿名判定逻辑，UserInfo对象以及其他TIM逻辑参考BaseMessage.getSender
        UserInfo sender = message.getSender();
        // The message is anonymous when the sender id equals the current user id, either directly
        // or after conversion with User.tencentId2ServerId. A null sender is never anonymous.
        boolean isAnonymous = sender != null && (Objects.equals(currentUserId, sender.id) || Objects.equals(currentUserId, User.tencentId2ServerId(sender.id)));
        message.anonymous(viewHolder, isAnonymous);

        // Empty messages skip all click wiring and time handling.
        if (!(message instanceof EmptyMessage)) {
            if (viewHolder.mFailedImageView != null) {
                viewHolder.mFailedImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoListener != null) {
                            // The position is looked up when the view is tapped, not when it is
                            // bound, so a holder that moved since binding still resolves to its
                            // current message.
                            int position = positionMapper == null ? viewHolder.getAdapterPosition() :
                                    positionMapper.getPosition(viewHolder);
                            photoListener.onMessageClick(viewHolder, messages.get(position));
                        }
                    }
                });
            }

            if (viewHolder instanceof PictureMessage.PictureMessageViewHolder) {
                ((PictureMessage.PictureMessageViewHolder) viewHolder).mMessageImageView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Logger.verbose("MessageAdapter", "showImage");
                                // Opens a popup over the whole message list, starting at the
                                // tapped message's index and anchored at the tapped image.
                                PictureShowPopTIM picturePop = new PictureShowPopTIM(viewHolder.getContext());
                                int position = positionMapper == null ? viewHolder.getAdapterPosition() :
                                        positionMapper.getPosition(viewHolder);
                                picturePop.showPictures(messages, position);
                                picturePop.showAt(v);
                            }
                        }
                );
            }
            if (viewHolder.mMessageTime != null && chatType == ChatType.SIMPLE_CHAT_TYPE) {
                // The first message always shows its time. Later messages show it only when at
                // least 6 * 60 = 360 seconds passed since the previous one: 1000 then 1360 shows
                // it, 1000 then 1359 hides it.
                boolean needTime = position == 0;
                if (!needTime) {
                    BaseMessage prevMessage = getMessage(position - 1);
                    needTime = message.getCreateTimeSeconds() - prevMessage.getCreateTimeSeconds() >= 6 * 60;
                }
                // Visibility is set both ways because a recycled holder may still show a time from
                // an earlier bind.
                viewHolder.mMessageTime.setVisibility(needTime ? View.VISIBLE : View.GONE);
                if (needTime) {
                    viewHolder.mMessageTime.setText(DateUtils.formatRelativeTime(DateUtils.epochSecondsToIso(message.getCreateTimeSeconds())));
                }
            } else if (viewHolder.mMessageTime != null){
                viewHolder.mMessageTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    private BaseMessage getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        BaseMessage message = getMessage(position);

        // get type base
        int type = 0;

        if (message instanceof TextMessage) {
            type = 0;
        } else if (message instanceof PictureMessage) {
            type = 1;
        } else if (message instanceof VoiceMessage) {
            type = 2;
        } else if (message instanceof SicknessDesMessage) {
            type = 3;
        } else if (message instanceof FooterHintMessage) {
            type = 4;
        } else if (message instanceof LoadMoreMessage) {
            type = 5;
        } else if (message instanceof EmptyMessage) {
            // The empty message takes the last slot of the block, 6, which createMessageViewHolder
            // checks separately.
            type = TYPES_PER_SIDE - 1;
        } else {
            // Any other subclass fails here instead of producing a type that has no holder.
            throw new IllegalStateException("has a wrong message type");
        }

        // right-side messages use the second block of types
        type = type + (message.isLeft() ? 0 : TYPES_PER_SIDE);

        return type;
    }

    public enum ChatType {
        SIMPLE_CHAT_TYPE,
        QUESTION_ANSWER_TYPE
    }

    public interface OnMessageClickListener {
        /**
         * Receives the holder and its message when a failed-state image is tapped.
         */
        void onMessageClick(BaseMessage.BaseMessageViewHolder holder, BaseMessage baseMessage);
      }
}
