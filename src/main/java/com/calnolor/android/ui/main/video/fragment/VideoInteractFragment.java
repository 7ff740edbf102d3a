/*
 * Runs the chat panel beside a live video. It reads the live status, join and certification flags,
 * mute setting, group id and video id from the arguments, shows or hides the chat views to match,
 * and sets up a VideoChatUIHelper. When the join flag is set, initChat makes sure of the IM login,
 * joins the group and then sets up the helper in joined mode; otherwise it sets up the helper
 * directly in non-joined mode. A RegisterEvent from the EventBus replaces the join flag and runs
 * the same path again.
 */
package com.calnolor.android.ui.main.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.event.RegisterEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.tim.ChatException;
import com.calnolor.android.tim.TimLoginManager;
import com.calnolor.android.tim.VideoChatUIHelper;
import com.calnolor.android.utils.FileUtils;
import com.calnolor.android.view.ChatKeyboard;
import com.calnolor.android.view.RefreshLayout;
import com.calnolor.android.view.VoiceSendView;
import com.orhanobut.logger.Logger;

import retrofit2.Retrofit;

import java8.util.concurrent.CompletionStage;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoInteractFragment extends Fragment {

    @Inject
    Retrofit retrofit;
    @Inject
    UserManager userManager;
    @Inject
    TimLoginManager imManager;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.voice_send_view)
    VoiceSendView mVoiceSendView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.chat_keyboard)
    ChatKeyboard mChatKeyboard;
    @BindView(R.id.btn_user_speak_not_allow)
    Button btnSpeakNotAllow;
    @BindView(R.id.tv_no_join)
    TextView tvNoJoin;
    @BindView(R.id.btn_living_finish)
    Button btnLivingFinish;
    private String groupId;
    private String videoId;
    /**
     * Set from "join_flag" and later from RegisterEvent. It decides whether the chat views show
     * and whether initChat joins the group.
     */
    private boolean isFromTencent;
    /**
     * Read from "CERTIFIED_BY"; the keyboard appears only when chat is visible and this is true.
     */
    private boolean isCertified;
    /**
     * True only when the status argument equals "open"; a null status gives false.
     */
    private boolean isOpen;
    /**
     * Replaced on every initChat call, so each RegisterEvent builds a fresh helper.
     */
    private VideoChatUIHelper chatController;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vide_interact, null);
        ButterKnife.bind(this, view);
        AppComponentProvider.getComponent(getActivity()).inject(this);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        FileUtils.init(getActivity());
        // isOpen, isFromTencent and isCertified must all be set before refreshJoinState, which
        // reads them to choose the visibility of each view.
        setLiveStatus(getArguments().getString("status"));
        isFromTencent = getArguments().getBoolean("join_flag");
        isCertified = getArguments().getBoolean("CERTIFIED_BY");
        refreshJoinState();
        // A forbid_chat value of 1 shows the muted-user button; any other value hides it.
        setForbidChat(getArguments().getInt("forbid_chat") == 1);
        // Both ids are read before initChat, which passes them to the helper and to joinGroup.
        groupId = getArguments().getString("group_id");
        videoId = getArguments().getString("video_id");
        initChat();
        return view;
    }

    public void initChat() {
        chatController = new VideoChatUIHelper(mRefreshLayout, mVoiceSendView, mChatKeyboard, mRecyclerView);
        boolean isFromTencent = this.isFromTencent;
        Logger.d("initChat, and isFromTencet is %b", new Object[]{Boolean.valueOf(isFromTencent)});
        // Join path: ensureLoggedIn, then joinGroup through VideoInteractJoinFunction, then
        // onGroupEntered on FutureUtils' executor. Any failure in the chain reaches the handler
        // built by VideoInteractErrorFunction.
        if (isFromTencent) {
            imManager.ensureLoggedIn()
                    .thenCompose((java8.util.function.Function) VideoInteractJoinFunction.of(this))
                    .thenAcceptAsync(VideoInteractEnterConsumer.of(this), FutureUtils.getExecutor())
                    .exceptionally(VideoInteractErrorFunction.create(this));
        } else {
            // Without joining, setup receives false as its last argument and the helper is not
            // attached to this fragment.
            chatController.setup(userManager.getUser(), groupId, retrofit, videoId, false);
        }
    }

    /**
     * Ignores its argument and returns the IM manager's join stage for groupId, so thenCompose
     * waits on the join.
     */
    CompletionStage joinGroup(Void v) {
        return imManager.joinGroup(groupId);
    }

    void onGroupEntered(Void v) {
        Logger.d("enterGroup success: groupId is %s", new Object[]{groupId});
        // Runs on FutureUtils' executor. setup receives true here, and the helper is then attached
        // to this fragment with a null first argument.
        chatController.setup(userManager.getUser(), groupId, retrofit, videoId, true);
        chatController.attachActivity(null, this);
    }

    /**
     * A ChatException logs its code and description; any other failure logs its message. The user
     * sees the same toast either way, and returning null completes the recovered stage.
     */
    Void onEnterGroupError(Throwable throwable) {
        if (throwable instanceof ChatException) {
            Logger.e("enterGroupChat failed: errorCode is %d, errorReason is %s.",
                    ((ChatException) throwable).getCode(), ((ChatException) throwable).getDesc());
        } else {
            Logger.e("enterGroupChat failed: %s", throwable.getMessage());
        }
        Toast.makeText(getActivity(), "建立聊天通道失败， 请稍后重试", Toast.LENGTH_SHORT).show();
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on initChat having run, since chatController is set only there.
        chatController.onActivityResult(requestCode, resultCode, data);
    }

    public void refreshJoinState() {
        // The join notice hides if either flag is set; for example, a user who has not joined but
        // is watching an open live stream does not see it, while chat stays hidden.
        boolean isCanJoin = isFromTencent || isOpen;
        tvNoJoin.setVisibility(isCanJoin ? View.GONE : View.VISIBLE);
        // Chat visibility follows only the join flag, not isOpen.
        setChatVisible(isFromTencent);
    }

    public void setLiveStatus(String status) {
        isOpen = "open".equals(status);
        btnLivingFinish.setVisibility(isOpen ? View.GONE : View.GONE);
    }

    public void setForbidChat(boolean isForbid) {
        btnSpeakNotAllow.setVisibility(isForbid ? View.VISIBLE : View.GONE);
    }

    private void setChatVisible(boolean visible) {
        // The chat list uses INVISIBLE, which keeps its layout space, while the keyboard uses
        // GONE.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        mRefreshLayout.setVisibility(visibility);
        mRecyclerView.setVisibility(visibility);
        mChatKeyboard.setVisibility(visible && isCertified ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisteredEvent(RegisterEvent registerEvent) {
        // The event's flag replaces the argument value, then the views and the chat helper are
        // rebuilt.
        isFromTencent = registerEvent.isRegistered;
        refreshJoinState();
        initChat();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because chatController is set only by initChat, which runs from onCreateView.
        if (chatController != null) {
            chatController.loadConversation();
        }
    }
}
