/*
 * Fills a home-feed row from an Answer and its question. It sets the questioner header, the answer
 * status and the common post content through the shared ContentHomeViewHolder. It also shows up to
 * three thumbnails, and then either a banner for a super-expert or author-chosen answer or a bonus
 * banner. Thumbnails are sized from ivFirst, so they load only after it has been measured, which
 * may mean waiting for a layout pass. The HomeAdapterListener given to bind() receives the
 * video-play tap and the image-count tap.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.ViewUtils;

import ldk.util.logger.Logger;

import java.util.List;

public class QuestionContentHomeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used as the log tag for the small-size warning in loadImages.
     */
    private static final String TAG = "QuestionHome";
    @BindView(R.id.iv_question_home_header)
    ImageView ivQuestionHomeHeader;
    @BindView(R.id.iv_question_home_user_role)
    ImageView ivQuestionHomeUserRole;
    @BindView(R.id.tv_user_info_question_name_and_job)
    TextView tvUserInfoNameAndJob;
    @BindView(R.id.iv_super_answer)
    ImageView ivSuperExpert;

    @BindView(R.id.ll_question_status)
    LinearLayout llQuestionStatus;
    @BindView(R.id.tv_name_job)
    TextView tvExpertNameJob;
    @BindView(R.id.tv_status)
    TextView tvQuestionStatus;

    @BindView(R.id.divider)
    View divider;

    // 图片相关
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.tv_post_common_image_count)
    TextView tvPostCommonImageCount;

    /**
     * Created in the constructor from this holder after the views are bound. It provides the video
     * container and play icon used by the methods below.
     */
    protected PostContentHomeViewHolder.ContentHomeViewHolder contentHomeViewHolder;

    // 超级专家回答
    @BindView(R.id.ll_super_answer)
    LinearLayout llSuperAnswer;
    @BindView(R.id.tv_super_expert_name_job)
    TextView tvSuperExpertNameJob;
    @BindView(R.id.iv_super_icon)
    ImageView ivSuperExpertIcon;
    @BindView(R.id.tv_super_answer)
    TextView tvSuperExpertAnswer;
    @BindView(R.id.iv_type_icon)
    ImageView ivTypeIcon;
    @BindView(R.id.tv_best_answer)
    TextView tvBestAnswer;

    @BindView(R.id.ll_bonus)
    LinearLayout llBonus;
    @BindView(R.id.tv_bonus_num)
    TextView tvBonusNum;

    @BindView(R.id.tv_supplement_num)
    TextView tvSupplementNum;

    @BindView(R.id.tv_new_answer)
    TextView tvNewAnswer;

    public QuestionContentHomeViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_quesiton_home, viewGroup, false));
    }

    public QuestionContentHomeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Binding must happen first, because the shared content holder is built from this
        // already-bound holder.
        contentHomeViewHolder = new PostContentHomeViewHolder.ContentHomeViewHolder(this);
    }

    public void bind(final Answer answer, final BaseHomeAdapter.HomeAdapterListener listener) {
        // Runs on the answer before any of its fields are read for display.
        answer.dealWithAllImageVideo();
        // 问题、回答
        if (answer.answerer_info != null) {
            llQuestionStatus.setVisibility(View.VISIBLE);
            tvExpertNameJob.setText(answer.answerer_info.nameJobAndHospital());
            tvQuestionStatus.setText(answer.isFinish() ? R.string.has_anwered : R.string.answering);
            divider.setVisibility(View.VISIBLE);
        } else {
            llQuestionStatus.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // An anonymous question gets the default avatar, the anonymous label and no badges.
        // Otherwise expert is checked before brand user, so an expert gets the blue badge even if
        // it is also a brand user.
        if (RYApiUti.isTrue(answer.question.anonymous)) {
            ivQuestionHomeHeader.setImageResource(R.mipmap.default_avatar);
            ivQuestionHomeUserRole.setVisibility(View.GONE);
            tvUserInfoNameAndJob.setText(R.string.anonymous);
            ivSuperExpert.setVisibility(View.GONE);
        } else {
            ivQuestionHomeUserRole.setVisibility(View.VISIBLE);
            tvUserInfoNameAndJob.setText(String.format("%s %s", answer.questioner_info.name, answer.questioner_info.title_name));
            if (answer.questioner_info.isExpert()) {
                ivQuestionHomeUserRole.setImageResource(R.drawable.v_blue_regular);
            } else if (answer.questioner_info.isBrandUser()) {
                ivQuestionHomeUserRole.setImageResource(R.drawable.v_red_regular);
            } else {
                ivQuestionHomeUserRole.setVisibility(View.GONE);
            }

            ivSuperExpert.setVisibility(answer.questioner_info.isSuperExpert() ? View.VISIBLE : View.GONE);

            ImageLoader.loadAvatar(ivQuestionHomeHeader, answer.questioner_info.avatar);
        }

        final PostCommon postCommon = answer.question;
        // The listener is handed to the shared content holder, and then bindCommon fills in the
        // question's common post parts.
        contentHomeViewHolder.listener = listener;
        //noinspection unchecked
        contentHomeViewHolder.bindCommon(postCommon, true);

        // bind images
        if (!ListUtils.isNullOrEmpty(postCommon.image_list)) {
            // 如果没布局，先监听布局；否则直接设置图片
            if (ivFirst.getMeasuredWidth() <= 0) {
                ivFirst.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        loadImages(postCommon.image_list, listener);
                        ivFirst.removeOnLayoutChangeListener(this);
                    }
                });
            } else {
                loadImages(postCommon.image_list, listener);
            }
        }

        ivTypeIcon.setVisibility(RYApiUti.isTrue(answer.question.fine_flag) ? View.VISIBLE : View.GONE);
        // The badge is shown only when there is at least one supplement. For example, 2 gives
        // "2次补充", and the badge is marked selected when the question has a new supplement.
        tvSupplementNum.setVisibility(ListUtils.isNullOrEmpty(answer.supplementaryList) ? View.GONE : View.VISIBLE);
        tvSupplementNum.setText(ListUtils.size(answer.supplementaryList) + "次补充");
        tvSupplementNum.setSelected(answer.question.has_new_supplementary);
        tvNewAnswer.setVisibility(answer.question.has_new_answer ? View.VISIBLE : View.GONE);

        // Tapping play reports this holder through onItemVisible.
        contentHomeViewHolder.ivVideoPlay.setOnClickListener(view -> onVideoPlayClick(listener, view));

        // When both lists have entries, the super-expert list wins.
        boolean isSuperAnswer = !ListUtils.isNullOrEmpty(answer.super_expert_list);
        boolean isChooseAnswer = !ListUtils.isNullOrEmpty(answer.author_choose_user_list);

        if (isSuperAnswer || isChooseAnswer) {
            llBonus.setVisibility(View.GONE);
            List<UserInfo> userInfoList = isSuperAnswer ? answer.super_expert_list : answer.author_choose_user_list;
            StringBuilder sb = new StringBuilder();
            // Several users are joined with "、", so A, B and C give "A、B、C". A single user shows
            // "name | another_name", with hospital_name used when another_name is empty.
            if (userInfoList.size() > 1) {
                for (UserInfo userInfo : userInfoList) {
                    sb.append(userInfo.name).append("、");
                }
                sb.setLength(sb.length() - 1);
            } else {
                UserInfo userInfo = userInfoList.get(0);
                sb.append(userInfo.name).append(" | ");
                if (!TextUtils.isEmpty(userInfo.another_name)) {
                    sb.append(userInfo.another_name);
                } else {
                    sb.append(userInfo.hospital_name);
                }
            }
            // For a chosen-answer banner, only the first chosen user decides between the
            // super-expert icon and label and the best-answer label.
            boolean isSuperExpert = isSuperAnswer || answer.author_choose_user_list.get(0).isSuperExpert();
            ivSuperExpertIcon.setVisibility(isSuperExpert ? View.VISIBLE : View.GONE);
            tvSuperExpertAnswer.setVisibility(isSuperExpert ? View.VISIBLE : View.GONE);
            tvBestAnswer.setVisibility(isSuperExpert ? View.GONE : View.VISIBLE);
            tvSuperExpertNameJob.setText(sb.toString());
            llQuestionStatus.setVisibility(View.GONE);
            llSuperAnswer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            // 悬赏回答
            llSuperAnswer.setVisibility(View.GONE);
            // The bonus banner needs all of these: the question does not need an expert answer,
            // the author has set no chosen list, reward_coin is above 0, and the question is less
            // than 172800000 ms (48 hours) old. For example, a 50-coin question posted 10 hours
            // ago qualifies.
            boolean needBonus = !RYApiUti.isTrue(answer.question.need_expert_answer_flag)
                    && !answer.if_author_has_set_choose_user_list
                    && answer.question.reward_coin > 0
                    && DateUtils.millisSince(answer.question.create_time) < 172800000L;
            llBonus.setVisibility(needBonus ? View.VISIBLE : View.GONE);
            if (needBonus) {
                divider.setVisibility(View.VISIBLE);
            }
            // The amount is set even when the banner is hidden. The divider is only ever turned on
            // here, never off.
            tvBonusNum.setText(String.valueOf(answer.question.reward_coin));
        }
    }

    /**
     * The view argument is ignored. The listener must be non-null when the play icon is tapped,
     * because it is called without a check.
     */
    void onVideoPlayClick(BaseHomeAdapter.HomeAdapterListener listener, View view) {
        listener.onItemVisible(this);
    }

    public FrameLayout getVideoContainer() {
        return contentHomeViewHolder.flVideoContainer;
    }

    /**
     * 加载图片，注意在 {@code loadImages} 之前一定
     * 要保证布局已经完成
     */
    private void loadImages(List<String> images, final BaseHomeAdapter.HomeAdapterListener listener) {
        int width = ivFirst.getMeasuredWidth();
        int height = ivFirst.getMeasuredHeight();
        // Below 10 pixels it only logs a warning and still loads the images.
        if (width <= 10 || height <= 10) {
            Logger.warn(TAG, "width or height small than ten. wrong!!!!");
        }
        int size = images.size();
        String fitSize = ImageLoader.buildFitSizeSuffix(width, height);
        switch (size) {
            case 1:
                ImageLoader.loadBackground(ivFirst, images.get(0) + fitSize);
                // INVISIBLE rather than GONE, so the empty slots keep their space and the first
                // image does not stretch.
                ivSecond.setVisibility(View.INVISIBLE);
                ivThird.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ImageLoader.loadBackground(ivFirst, images.get(0) + fitSize);
                ImageLoader.loadBackground(ivSecond, images.get(1) + fitSize);
                ivSecond.setVisibility(View.VISIBLE);
                ivThird.setVisibility(View.INVISIBLE);
                break;
            // Three or more images load the first three. Any further images are counted only by
            // the badge below.
            default:
                ImageLoader.loadBackground(ivFirst, images.get(0) + fitSize);
                ImageLoader.loadBackground(ivSecond, images.get(1) + fitSize);
                ImageLoader.loadBackground(ivThird, images.get(2) + fitSize);
                ivSecond.setVisibility(View.VISIBLE);
                ivThird.setVisibility(View.VISIBLE);
                break;
        }
        // The count badge appears only above 3 images and shows the total, so 5 images show "5".
        // Tapping it calls onItemSwipe when a listener is present.
        tvPostCommonImageCount.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
        tvPostCommonImageCount.setText(String.valueOf(images.size()));
        tvPostCommonImageCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemSwipe(QuestionContentHomeViewHolder.this);
                }
            }
        });
    }

    public boolean isVideoVisible() {
        return contentHomeViewHolder.flVideoContainer
                .getVisibility() == View.VISIBLE;
    }

    public void playVideoHintAnimation() {
        // Hands the play icon and 1000L to ViewUtils.hideForDelay.
        ViewUtils.hideForDelay(contentHomeViewHolder.ivVideoPlay, 1000L);
    }
}
