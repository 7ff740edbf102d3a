/*
 * Base type for chat list items. Each item is built either from a live Tencent TIMMessage or from
 * a TIMMsgBody parsed from server history, and its sender is held as a User. The factories
 * fromTIMMessage and fromServerMessage choose TextMessage, PictureMessage or VoiceMessage from the
 * first element or body type. show draws the shared parts into a BaseMessageViewHolder: send
 * status for SDK messages, plus the sender's avatar, name and click-through. The holder's views
 * come from the left or right message layout.
 */
package com.calnolor.android.tim.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.Message;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.utils.ImageLoader;
import com.tencent.TIMElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;

public abstract class BaseMessage {
    private static final String TAG = "BaseMessage";

    /**
     * Static fallback sender shared by all messages; it must be set before building messages that
     * have no sender or sender profile, or mUser stays null and the sender getters throw.
     */
    public static User S_MINE_USER;

    /**
     * Each message-carrying constructor sets one of these two fields; the no-arg constructor
     * leaves both null.
     */
    protected TIMMessage mTIMMessage;
    protected TIMMsgBody mTimMsgBody;
    private boolean mIsLeft;
    protected User mUser;
    private boolean mIsShowTitle = true;

    public boolean isShowTitle() {
        return mIsShowTitle;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.mIsShowTitle = isShowTitle;
    }

    public long getCreateTimeSeconds() {
        // Uses the SDK message's timestamp first, then the server body's, and otherwise returns 0,
        // for example for empty and footer items.
        return mTIMMessage != null ? mTIMMessage.timestamp() : (mTimMsgBody != null ? mTimMsgBody.getMsgTimeStamp() : 0);
    }

    /**
     * Server-history constructor: a null sender falls back to S_MINE_USER.
     */
    public BaseMessage(TIMMsgBody timMsgBody, User user) {
        mUser = user;
        if (mUser == null) {
            mUser = S_MINE_USER;
        }
        mTimMsgBody = timMsgBody;
    }


    /**
     * SDK constructor: the sender comes from the message's sender profile, or from S_MINE_USER
     * when there is no profile.
     */
    public BaseMessage(TIMMessage message) {
        mTIMMessage = message;
        fromTIMProfile(mTIMMessage.getSenderProfile());
    }

    /**
     * Used by items that carry no chat message, such as the empty and footer entries; mUser stays
     * null.
     */
    public BaseMessage() {

    }

    /**
     * Both name and nickname take the profile's nickname, and id holds the Tencent identifier,
     * which is mapped to a server id only on avatar click. With a null profile, the new User is
     * replaced by S_MINE_USER.
     */
    private void fromTIMProfile(TIMUserProfile profile) {
        mUser = new User();
        if (profile != null) {
            mUser.name = profile.getNickName();
            mUser.nickname = profile.getNickName();
            mUser.avatar = profile.getFaceUrl();
            mUser.id = profile.getIdentifier();
        } else {
            mUser = S_MINE_USER;
        }
    }

    public TIMMessage getTImMessage() {
        return mTIMMessage;
    }

    public TIMMsgBody getTimMsgBody() {
        return mTimMsgBody;
    }

    public void setIsLeft(boolean isLeft) {
        mIsLeft = isLeft;
    }

    public boolean isLeft() {
        return mIsLeft;
    }

    public String senderNickName() {
        return mUser.nickname;
    }

    public String senderFaceUrl() {
        return mUser.avatar;
    }

    public User getSender() {
        return mUser;
    }

    public void setSender(User sender) {
        this.mUser = sender;
    }

    /**
     * showStatus runs only for SDK messages, because the status comes from the TIMMessage;
     * server-history items show no send status.
     */
    public void show( BaseMessageViewHolder viewHolder, boolean isAno ) {
        showTimeLine(viewHolder);
        if (mTIMMessage != null) {
            showStatus(viewHolder);
        }
        showSenderInfo(viewHolder, isAno);
    }


    /**
     * show never calls this. With isAno true, it shows an anonymous name and the default avatar
     * and removes the avatar's click listener; with isAno false, it changes nothing.
     */
    public void anonymous(BaseMessageViewHolder viewHolder, boolean isAno) {
        if (isAno) {
            if (viewHolder.mNickName != null) {
                viewHolder.mNickName.setText("匿名");
            }
            if (viewHolder.mHeaderImageView != null) {
                viewHolder.mHeaderImageView.setImageResource(R.mipmap.default_avatar);
                viewHolder.mHeaderImageView.setOnClickListener(null);

            }
        }
    }

    private void showTimeLine(BaseMessageViewHolder viewHolder) {
    }

    /**
     * In anonymous mode, the name is hidden and the avatar depends on the side: left messages get
     * one drawable and right messages another.
     */
    private void showSenderInfo( final BaseMessageViewHolder viewHolder, final boolean isAno) {

        if (!isAno) {
            ImageLoader.loadAvatar(viewHolder.mHeaderImageView, mUser.avatar);
            viewHolder.mNickName.setVisibility( isShowTitle() ? View.VISIBLE : View.GONE);
            viewHolder.mNickName.setText(mUser.name);
        }else {
            viewHolder.mNickName.setVisibility(View.GONE);
            viewHolder.mHeaderImageView.setImageResource(isLeft() ?R.drawable.wenda_wen : R.drawable.wenda_da);
        }


        // The listener is set after either branch, so it also applies in anonymous mode; the
        // Tencent id is converted to a server id before the detail page opens.
        viewHolder.mHeaderImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userId = UserInfo.tencentId2ServerId(mUser.id);
                Logger.d("跳往详情页： %s.", userId);
                DoctorDetailsActivity.start(viewHolder.getContext(), userId);
            }
        });

    }

    /**
     * A right-side message shows the failed icon only when the SDK status is SendFail, and
     * otherwise sets it INVISIBLE, which keeps its layout space. Left-side messages leave the icon
     * untouched.
     */
    private void showStatus(BaseMessageViewHolder viewHolder) {
        //居左的消息不显示发送状态
        if (!isLeft()) {
            boolean isSending, isSendFailed;
            isSending = mTIMMessage != null;
            isSendFailed = isSending && mTIMMessage.status() == TIMMessageStatus.SendFail;

            viewHolder.mFailedImageView.setVisibility(isSendFailed ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Only the first element decides the subclass; a message with no elements, or with any other
     * first element type, throws IllegalArgumentException.
     */
    public static BaseMessage fromTIMMessage(TIMMessage timMessage) {
        if (timMessage.getElementCount() <= 0) {
            throw new IllegalArgumentException("timMessage must have one elem");
        }

        TIMElem element = timMessage.getElement(0);

        if (element instanceof TIMTextElem) {
            return new TextMessage(timMessage);

        } else if (element instanceof TIMImageElem) {
            return new PictureMessage(timMessage);

        } else if (element instanceof TIMSoundElem) {
            return new VoiceMessage(timMessage);

        } else {
            throw new IllegalArgumentException("message type not support, only parse text, image, and sound");

        }

    }

    /**
     * msg_body_json must be a JSON array, and only its first object is used, with the server's
     * msg_timestamp replacing the body's timestamp. An empty array or an unknown body type throws
     * IllegalStateException, and JSON that is not an array throws from getAsJsonArray.
     */
    public static BaseMessage fromServerMessage(Message serverMessage, User sender) {

        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(serverMessage.msg_body_json).getAsJsonArray();
        if (jsonArray.size() > 0) {
            TIMMsgBody body = TIMMsgBody.fromJsonObject(jsonArray.get(0).getAsJsonObject());
            body.setMsgTimeStamp(serverMessage.msg_timestamp);

            if (body instanceof TIMMsgBody.TIMMsgBodyText) {
                return new TextMessage(body, sender);

            } else if (body instanceof TIMMsgBody.TIMMsgBodyImg) {
                return new PictureMessage(body, sender);

            } else if (body instanceof TIMMsgBody.TIMMsgBodySound) {
                return new VoiceMessage(body, sender);

            } else {
                throw new IllegalStateException("不支持的消息类型");
            }

        } else {
            throw new IllegalStateException("服务器返回数据出现异常");

        }

    }



    /**
     * Holds the views shared by the message layouts; a lookup returns null when a layout lacks
     * that id.
     */
    public static class BaseMessageViewHolder extends RecyclerView.ViewHolder {
        protected ImageView mHeaderImageView;
        protected TextView mNickName;
        public TextView mMessageTime;
        public ImageView mFailedImageView;

        BaseMessageViewHolder(View itemView) {
            super(itemView);
            mHeaderImageView = findView(R.id.iv_header);
            mNickName = findView(R.id.tv_message_nick_name);
            mFailedImageView = findView(R.id.iv_send_status);
            mMessageTime = findView(R.id.tv_message_time);
        }

        /**
         * Picks the left or right layout from isLeft and inflates it without attaching it to the
         * parent, as RecyclerView requires for item views.
         */
        public BaseMessageViewHolder(ViewGroup itemView, boolean isLeft) {
            this(LayoutInflater.from(itemView.getContext()).inflate(isLeft ? R.layout.list_item_chat_message_left : R.layout.list_item_chat_message_right, itemView, false));
        }

        <T> T findView(int resId) {
            // Unchecked cast: the caller's target type decides the view type, so a mismatch fails
            // with ClassCastException only at the assignment.
            return (T) itemView.findViewById(resId);
        }

        public Context getContext() {
            return itemView.getContext();
        }
    }
}
