/*
 * Binds one home-feed row that shows either a question with its expert answer or a post with its
 * details. The outer holder owns the question-status, title and first-image views, the nested
 * ContentHomeViewHolder owns the text, counters and video views, and a UserInfoViewHolder fills
 * the author block; all three work over the same item view. bindAnswer and bindDetails set their
 * own state and then share bindPostCommon for the text, counters and first image.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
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
import com.calnolor.android.ryapi.bean.PostDetails;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.TextViewUtils;
import com.calnolor.android.utils.ViewUtils;

public class PostContentHomeViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "PostContentHomeViewHolder";
    @BindView(R.id.tv_question_status_user_info_job)
    TextView answerUserJob;
    @BindView(R.id.tv_question_status_user_info_name)
    TextView answerUserName;
    @BindView(R.id.divider_user_below)
    View dividerUserBelow;
    @BindView(R.id.iv_post_common_image)
    ImageView firstImage;
    @BindView(R.id.ll_expert_answer)
    View hasAnswerLayout;
    @BindView(R.id.rl_home_question_status)
    View homeQuestionStatusLayout;
    @BindView(R.id.tv_post_common_image_count)
    TextView imageNumber;
    @BindView(R.id.tv_question_status)
    TextView questionStatus;
    @BindView(R.id.tv_wait_answer)
    TextView questionWaitAnswering;
    @BindView(R.id.tv_post_title)
    TextView tvPostTitle;
    @BindView(R.id.tv_supplement_num)
    TextView tvSupplementNum;
    private UserInfoViewHolder userInfoHolder;
    /**
     * Its listener field is reassigned by every bindAnswer and bindDetails call, so it refers to
     * the callback of the latest bind.
     */
    protected ContentHomeViewHolder contentHolder;

    /**
     * Groups the views that answers and posts share; it binds itself to the outer holder's
     * itemView, so it can only be built after the outer super constructor has set itemView.
     */
    public static class ContentHomeViewHolder {
        public BaseHomeAdapter.HomeAdapterListener listener;
        @BindView(R.id.ll_home_picture)
        View flPostCommonImage;
        @BindView(R.id.fl_video)
        public FrameLayout flVideoContainer;
        @BindView(R.id.ll_bottom_bar)
        LinearLayout llBottomBar;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_post_common_type)
        TextView tvPostCommonType;
        @BindView(R.id.tv_post_text_content)
        TextView tvPostTextContent;
        @BindView(R.id.tv_praise_num)
        TextView tvPraiseNum;
        @BindView(R.id.tv_view_num)
        TextView tvViewNum;
        private RecyclerView.ViewHolder holder;
        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;
        @BindView(R.id.iv_video_play)
        ImageView ivVideoPlay;

        public ContentHomeViewHolder(RecyclerView.ViewHolder holder) {
            ButterKnife.bind(this, holder.itemView);
            this.holder = holder;
        }

        /**
         * Newlines are removed from the content text, the praise count is shown only for
         * PostCommon.Post items with "0" as default, and the comment count uses an empty default.
         * When video_list is null or empty the cover image is left untouched, so a reused row
         * keeps its earlier cover.
         */
        public void bindCommon(PostCommon postCommon, boolean showType) {
            TextViewUtils.setTextOrGone(this.tvPostTextContent, TextViewUtils.removeSubstring(postCommon.getGenderAgeTextContent(), "\n"));
            TextViewUtils.setTextOrInvisible(this.tvPostCommonType, postCommon.getTypeOfChinese());
            // Runs after setTextOrInvisible so that showType, not the text, decides the final
            // visibility of the type label.
            this.tvPostCommonType.setVisibility(showType ? View.VISIBLE : View.GONE);
            if (postCommon instanceof PostCommon.Post) {
                this.tvPraiseNum.setVisibility(View.VISIBLE);
                this.tvPraiseNum.setText(CountFormatter.formatCountOrDefault(postCommon.approve_of_num, "0"));
            } else {
                this.tvPraiseNum.setVisibility(View.GONE);
            }
            TextViewUtils.setTextOrGone(this.tvCommentNum, CountFormatter.formatCountOrDefault(postCommon.remark_num, ""));
            this.tvViewNum.setText(CountFormatter.formatCount(postCommon.open_num));
            if (!ListUtils.isNullOrEmpty(postCommon.video_list)) {
                ImageLoader.loadCenterCropImage(this.ivVideoCover, postCommon.video_list.get(0));
            }
        }

        public void setImageVisible(boolean show) {
            if (show) {
                this.flPostCommonImage.setVisibility(View.VISIBLE);
            } else {
                this.flPostCommonImage.setVisibility(View.GONE);
            }
        }
    }

    public PostContentHomeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.userInfoHolder = new UserInfoViewHolder(itemView);
        // Passing this holder lets ContentHomeViewHolder bind against itemView, which super has
        // already set.
        this.contentHolder = new ContentHomeViewHolder(this);
    }

    public PostContentHomeViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent
        // supplies the context and the layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_post_home, parent, false));
    }

    /**
     * Binds an answer row: the questioner's info fills the user block, and the expert status block
     * appears only when need_expert_answer_flag is true. With no answerer the waiting label shows;
     * otherwise the answerer's name, a job line joining hospital_name and department_level2 with
     * no separator, and one of two fixed status labels picked by isAnswering. This overload
     * installs no play-button listener.
     */
    public void bindAnswer(Answer answer, BaseHomeAdapter.HomeAdapterListener listener, boolean showTypeText) {
        this.contentHolder.listener = listener;
        this.userInfoHolder.bind(answer.questioner_info);
        // Clears click handlers that bindDetails may have set on a reused row, so taps on the
        // questioner's block do nothing here.
        this.userInfoHolder.ivHeader.setOnClickListener(null);
        this.userInfoHolder.userInfoView.setOnClickListener(null);
        if (RYApiUti.isTrue(answer.question.need_expert_answer_flag)) {
            if (answer.answerer_info == null) {
                this.hasAnswerLayout.setVisibility(View.GONE);
                this.questionWaitAnswering.setVisibility(View.VISIBLE);
            } else {
                this.hasAnswerLayout.setVisibility(View.VISIBLE);
                this.questionWaitAnswering.setVisibility(View.GONE);
                this.answerUserName.setText(answer.answerer_info.name);
                this.answerUserJob.setText(answer.answerer_info.hospital_name + answer.answerer_info.department_level2);
                if (answer.isAnswering()) {
                    this.questionStatus.setText("回答中");
                } else {
                    this.questionStatus.setText("已完成");
                }
            }
            this.homeQuestionStatusLayout.setVisibility(View.VISIBLE);
        } else {
            this.homeQuestionStatusLayout.setVisibility(View.GONE);
        }
        bindPostCommon(answer.question, showTypeText);
    }

    public FrameLayout getVideoContainer() {
        return this.contentHolder.flVideoContainer;
    }

    /**
     * Same as the three-argument bindAnswer with the type label shown, plus a play-button listener
     * that reports this holder to listener.onItemVisible.
     */
    public void bindAnswer(Answer answer, BaseHomeAdapter.HomeAdapterListener listener) {
        bindAnswer(answer, listener, true);
        this.contentHolder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemVisible(PostContentHomeViewHolder.this);
            }
        });
    }

    /**
     * Shared tail of both bind paths: fills the common views, then loads only the first entry of
     * image_list; with a null or empty list firstImage is not touched.
     */
    private void bindPostCommon(PostCommon question, boolean showTypeText) {
        this.contentHolder.bindCommon(question, showTypeText);
        if (!ListUtils.isNullOrEmpty(question.image_list)) {
            int width = this.firstImage.getMeasuredWidth();
            int height = this.firstImage.getMeasuredHeight();
            final String url = question.image_list.get(0);
            // The image size is part of the request, so wait for layout if the view is not measured yet
            if (width < 10 || height < 10) {
                this.firstImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        PostContentHomeViewHolder.this.loadImage(url);
                        PostContentHomeViewHolder.this.firstImage.removeOnLayoutChangeListener(this);
                    }
                });
            } else {
                loadImage(url);
            }
        }
    }

    /**
     * The request URL is the image url plus a suffix built from the view's measured width and
     * height at call time, so it must run only after measurement.
     */
    private void loadImage(String url) {
        ImageLoader.loadBackground(this.firstImage, url + ImageLoader.buildFitSizeSuffix(this.firstImage.getMeasuredWidth(), this.firstImage.getMeasuredHeight()));
    }

    /**
     * Binds a post row after dealWithAllImageVideo prepares the image and video data. When
     * creator_info is present, taps on its header and info block are forwarded to
     * itemView.performClick so they act like a tap on the row; when it is null the user block
     * keeps what the previous bind left.
     */
    public void bindDetails(PostDetails details, BaseHomeAdapter.HomeAdapterListener listener, boolean showTypeText) {
        details.dealWithAllImageVideo();
        this.homeQuestionStatusLayout.setVisibility(View.GONE);
        this.contentHolder.listener = listener;
        if (details.creator_info != null) {
            this.userInfoHolder.bind(details.creator_info);
            this.userInfoHolder.userInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostContentHomeViewHolder.this.itemView.performClick();
                }
            });
            this.userInfoHolder.ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostContentHomeViewHolder.this.itemView.performClick();
                }
            });
        }
        bindPostCommon(details.post, showTypeText);
        Resources res = this.tvPostTitle.getContext().getResources();
        // When fine_flag is true a marker drawable is placed before the title text; otherwise the
        // title is built with no image.
        Drawable fineDrawable = RYApiUti.isTrue(details.post.fine_flag) ? res.getDrawable(R.drawable.shouye_jing) : null;
        this.tvPostTitle.setText(TextViewUtils.buildTextWithImages(null, fineDrawable, details.post.title));
        this.imageNumber.setText(String.valueOf(ListUtils.size(details.post.image_list)));
        // The supplement label hides when the list is empty, is marked selected when
        // has_new_supplementary is set, and reads the list size followed by a fixed suffix, so 3
        // items give "3" plus that suffix.
        this.tvSupplementNum.setVisibility(ListUtils.isNullOrEmpty(details.supplementaryList) ? View.GONE : View.VISIBLE);
        this.tvSupplementNum.setSelected(details.post.has_new_supplementary);
        this.tvSupplementNum.setText(ListUtils.size(details.supplementaryList) + "次补充");
        this.contentHolder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemVisible(PostContentHomeViewHolder.this);
            }
        });
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    public boolean isVideoVisible() {
        return this.contentHolder.flVideoContainer.getVisibility() == View.VISIBLE;
    }

    public void bindDetails(PostDetails details, BaseHomeAdapter.HomeAdapterListener listener) {
        bindDetails(details, listener, true);
    }

    public void flashPlayButton() {
        ViewUtils.hideForDelay(this.contentHolder.ivVideoPlay, 1000L);
    }
}
