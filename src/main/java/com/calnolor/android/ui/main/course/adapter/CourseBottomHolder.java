/*
 * Drives the bottom bar of a course page: share, favorite and sign-up buttons plus a spacer. bind
 * sets their visibility and state from a VideoInfo. It checks whether the current user is the
 * course's expert, whether the user is registered and whether the video is off the shelf. It then
 * wires clicks to a VideoChatFragment.ActionListener through small listener classes that call back
 * into this holder's handlers. Views are injected once in the constructor, so bind can be called
 * again to refresh the bar.
 */
package com.calnolor.android.ui.main.course.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.main.video.fragment.VideoChatFragment;

import java.util.Objects;

import ldk.util.logger.Logger;

public class CourseBottomHolder {
    @BindView(R.id.iv_share_bottom)
    ImageButton ivShare;
    @BindView(R.id.iv_favorite)
    ImageButton ivFavorite;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.ll_bottom_bar)
    View llBottomBar;
    @BindView(R.id.space)
    Space space;
    private Activity activity;

    /**
     * Binding runs before anything else, so the view fields are ready before bind is called.
     */
    public CourseBottomHolder(View view, Activity activity) {
        ButterKnife.bind(this, view);
        this.activity = activity;
    }

    public void bind(VideoInfo videoInfo, VideoChatFragment.ActionListener actionListener) {
        // The course's own expert sees neither favorite nor sign-up
        if (Objects.equals(ServiceProvider.getUserManager(ivFavorite.getContext()).getUserId(), videoInfo.expert_info.id)) {
            ivFavorite.setVisibility(View.GONE);
            btnSignUp.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        } else {
            ivFavorite.setSelected(RYApiUti.isTrue(videoInfo.has_collected));
            boolean offshelvelFlag = videoInfo.video.isOffShelve();
            Logger.verbose("CourseBottomHolder", "videoInfo.isRegistered(): %d, isOffshelvel_flag", videoInfo.isRegistered(), offshelvelFlag);
            // Enabled only for an unregistered user on a video that is still on the shelf.
            boolean enable = !(videoInfo.isRegistered() || offshelvelFlag);
            btnSignUp.setEnabled(enable);
            // Selected follows shelf state alone, so a registered user on an on-shelf video gets a
            // selected but disabled button.
            btnSignUp.setSelected(!offshelvelFlag);
            // Off-shelf takes priority over registration: an off-shelf video the user already
            // joined still shows shelve_off.
            int text = offshelvelFlag ? R.string.shelve_off : videoInfo.isRegistered() ? R.string.has_registered : R.string.sign_up;
            btnSignUp.setText(btnSignUp.getContext().getString(text));
            // Listeners are attached only in this branch, so for the expert the hidden buttons
            // keep whatever listeners an earlier bind gave them.
            btnSignUp.setOnClickListener(SignUpClickListener.create(actionListener));
            ivFavorite.setOnClickListener(FavoriteClickListener.create(this, actionListener));
        }
        // Wired in both branches, so the expert can still share.
        ivShare.setOnClickListener(ShareClickListener.create(actionListener));
    }

    /**
     * Calls enroll directly, so the listener passed to bind must be non-null whenever the sign-up
     * button is enabled.
     */
    static void handleSignUpClick(VideoChatFragment.ActionListener actionListener, View view) {
        actionListener.enroll();
    }

    /**
     * The listener receives the holder's favorite button rather than the clicked view, and nothing
     * happens when the listener is null.
     */
    void handleFavoriteClick(VideoChatFragment.ActionListener actionListener, View view) {
        if (actionListener != null) {
            actionListener.onFavoriteClick(this.ivFavorite);
        }
    }

    /**
     * A null listener turns share clicks into no-ops.
     */
    static void handleShareClick(VideoChatFragment.ActionListener actionListener, View view) {
        if (actionListener != null) {
            actionListener.onShareClick();
        }
    }

    /**
     * GONE removes the bar from the layout entirely instead of leaving blank space.
     */
    public void setBottomBarVisible(boolean visible) {
        llBottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
