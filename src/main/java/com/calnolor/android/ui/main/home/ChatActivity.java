/*
 * Opens a chat screen for one fixed group. It binds the views and injects dependencies, then
 * builds a QuizChatList from the keyboard, message list and voice view and binds it to that group.
 * Activity results and teardown are handed to the same QuizChatList.
 */
package com.calnolor.android.ui.main.home;

import com.calnolor.android.application.AppComponentProvider;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.tim.QuizChatList;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.VoiceSendView;

public class ChatActivity extends Activity {

    @BindView(R.id.lv_message)
    RecyclerView lvMessage;
    @BindView(R.id.chat_keyboard)
    ChatKeyboard mChatKeyboard;
    @BindView(R.id.voice_send_view)
    VoiceSendView mVoiceSendView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    UserManager userSession;

    private QuizChatList imManager;
    /**
     * The group id is fixed, so every launch opens the same conversation.
     */
    private String chatGroupId = "9c56722e2c954bff8382f81837285cdc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        AppComponentProvider.getComponent(this).inject(this);
        StatusBarUtils.setup(this);

        setupData();

        // Created after ButterKnife.bind, since it takes the bound views.
        imManager = new QuizChatList(mChatKeyboard, lvMessage, mVoiceSendView);
        imManager.bindWithQuiz(null, chatGroupId, true, null, null);
        imManager.attachActivity(this, null);
    }

    private void setupData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned flag is ignored, so results are handled only by imManager.
        if (imManager.onActivityResult(requestCode, resultCode, data)) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // imManager is set in onCreate, so it is non-null here.
        imManager.loadConversation();
    }

}
