/*
 * Shows a text chat message, taking the text from the SDK message when there is one and from the
 * parsed body otherwise. If the text carries a supplement index, the view shows a fixed prompt in
 * a link colour, and a tap posts an event with that index on the default EventBus. Otherwise the
 * plain text is shown in the normal colour with no click handler.
 */
package com.calnolor.android.tim.model;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnolor.android.R;
import com.calnolor.android.event.SupplementaryMessageClickEvent;
import com.calnolor.android.ryapi.bean.User;
import com.calnolor.android.ui.quiz.QuestionConversationActivity;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import ldk.util.logger.Logger;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TextMessage extends BaseMessage {

    private static final String TAG = "TextMessage";

    public TextMessage(TIMMessage msg) {
        super(msg);
    }

    public TextMessage(TIMMsgBody msgBody, User fromUser) {
        super(msgBody, fromUser);
    }

    @Override
    public void show(BaseMessageViewHolder viewHolder, boolean showHeadLine) {
        super.show(viewHolder, showHeadLine);

        String text;
        if (mTIMMessage != null) {
            // The first element is assumed to be a text element; any other type makes this cast
            // throw.
            TIMTextElem timTextElem = (TIMTextElem) mTIMMessage.getElement(0);
            text = timTextElem.getText();
        } else {
            TIMMsgBody.TIMMsgBodyText msg = (TIMMsgBody.TIMMsgBodyText) mTimMsgBody;
            text = msg.getText();
        }

        TextView textView = ((TextMessageViewHolder) viewHolder).mTextMessage;
        // A return value of -1 means no supplement index was found in the text.
        int index = QuestionConversationActivity.parseSupplementIndex(text);
        if (index != -1) {
            // index is captured by the lambda, so the posted event carries the index parsed for
            // this message.
            textView.setOnClickListener(v -> {
                Logger.verbose(TAG, "补充消息被点击， index是 %s.", index);
                EventBus.getDefault().post(new SupplementaryMessageClickEvent(v.getContext(), index));
            });
            text = "我对这个问题进行了补充，请点击查看";
            textView.setTextColor(Color.parseColor("#507eae"));
        } else {
            // Clearing the handler and resetting the colour matter when a view that last showed a
            // supplement message is shown again with plain text. Without this, the old handler and
            // link colour would remain.
            textView.setOnClickListener(null);
            textView.setTextColor(Color.parseColor("#32333c"));
        }

        textView.setText(text);
    }

    public static class TextMessageViewHolder extends BaseMessageViewHolder {
        private TextView mTextMessage;

        public TextMessageViewHolder(ViewGroup viewGroup, boolean showHeadLine) {
            super(viewGroup, showHeadLine);
            init();
        }

        public TextMessageViewHolder(View itemView) {
            super(itemView);
            init();
        }

        /**
         * Both constructors end here, so the text view is found and made visible however the
         * holder is built.
         */
        private void init() {
            mTextMessage = (TextView) itemView.findViewById(R.id.tv_text);
            mTextMessage.setVisibility(View.VISIBLE);
        }
    }
}
