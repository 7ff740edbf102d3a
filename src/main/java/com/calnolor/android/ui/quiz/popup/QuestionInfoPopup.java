/*
 * Drop-down popup that shows details of an answered question: the asking user, the answering
 * expert, or both, plus the question text and images. Callers build it and call setAnswer, which
 * picks what to bind from the type string. They then call show, which makes the dim view visible,
 * records the anchor and slides the panel in. Dismissal plays a slide-out animation first and only
 * then closes the window, after which the dismiss listener deselects the anchor and hides the dim
 * view.
 */
package com.calnolor.android.ui.quiz.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ui.common.adapter.QuestionInfoDetailsHolder;
import com.calnolor.android.ui.common.doctordetails.DoctorDetailsActivity;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.view.ImageViewer;

public class QuestionInfoPopup {

    @BindView(R.id.iv_info_expert_avatar)
    ImageView ivInfoExpertAvatar;

    @BindView(R.id.tv_info_expert_name)
    TextView  tvInfoExpertName;

    @BindView(R.id.tv_info_expert_title)
    TextView  tvInfoExpertTitle;

    @BindView(R.id.tv_info_expert_average)
    TextView  tvInfoExpertAverage;

    @BindView(R.id.tv_info_expert_hospital)
    TextView  tvInfoExpertHospital;


    @BindView(R.id.ll_info_expert)
    LinearLayout llInfoExpert;

    @BindView(R.id.ll_popup)
    LinearLayout llPopup;

    private String    tabType;
    private View      anchorView;
    private Answer    answer;
    private Activity  activity;

    private final AnimatedPopupWindow popupWindow;
    private final View contentView;
    private       View dimView;

    public QuestionInfoPopup(Activity activity, View anchorView, View dimView, String type) {
        contentView = View.inflate(activity, R.layout.popup_question_info, null);
        ButterKnife.bind(this, contentView);
        this.activity = activity;
        this.tabType = type;
        this.dimView = dimView;

        popupWindow = new AnimatedPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // This listener uses the anchorView passed to the constructor, not the field that show
        // records.
        popupWindow.setOnDismissListener(() -> {
            anchorView.setSelected(false);
            dimView.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Returns this so it can be chained before show; a null answer stores null and binds nothing.
     */
    public QuestionInfoPopup setAnswer(Answer answer) {
        this.answer = answer;

        if(answer != null) {
            UserInfoViewHolder holder = new UserInfoViewHolder(contentView);

            // "questioner" shows the asker with the type icon, "answerer" shows the expert without
            // it, and "both" shows the asker plus the expert row with its average hidden; any
            // other value binds no user but still binds the question.
            switch (tabType) {
                case "questioner":
                    holder.bind(answer.questioner_info.toUser());
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    break;
                case "answerer":
                    holder.bind(answer.answerer_info.toUser());
                    holder.setTypeIconVisible(false);
                    break;
                case "both":
                    holder.bind(answer.questioner_info.toUser());
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    tvInfoExpertAverage.setVisibility(View.GONE);
                    llInfoExpert.setVisibility(View.VISIBLE);
                    bindExpert(answer.answerer_info);
                    break;
            }

            // Tapping a question image opens the viewer at that image's index.
            new QuestionInfoDetailsHolder(contentView).bind(answer.question, position -> showImages(answer, position));
        }

        return this;
    }

    void showImages(Answer answer, int pos) {
        // Uses the anchorView field, so show must have been called first.
        new ImageViewer(activity).showPictures(answer.question.image_list, pos).showAt(anchorView);
    }

    private void bindExpert(UserInfo expertInfo) {
        ImageLoader.loadBackground(ivInfoExpertAvatar, expertInfo.avatar);
        tvInfoExpertName.setText(expertInfo.name);
        tvInfoExpertTitle.setText(expertInfo.title_name);
        // Hospital and department are joined with a single space.
        tvInfoExpertHospital.setText(expertInfo.hospital_name + " " + expertInfo.department_level2);
    }


    public void show(View anchor) {
        this.anchorView = anchor;
        if (popupWindow != null && !popupWindow.isShowing()) {
            dimView.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.menu_popup_in);
            llPopup.startAnimation(anim);
            // The window is placed with no gravity at y equal to the anchor height plus the status
            // bar height; for example, a 48 px anchor and a 24 px status bar give y = 72.
            int y = anchor.getHeight() + DensityUtils.getStatusBarHeight(activity);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y);
        }
    }

    @OnClick({R.id.ll_info_expert, R.id.ll_popup_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info_expert:
                // Opens the answerer's details, so it needs setAnswer to have stored a non-null
                // answer.
                DoctorDetailsActivity.start(activity, answer.answerer_info.id);
                break;
            case R.id.ll_popup_info:
                popupWindow.dismiss();
                break;
        }
    }

    class AnimatedPopupWindow extends PopupWindow {

        public AnimatedPopupWindow(View contentView, int width, int height, boolean focusable) {
            super(contentView, width, height, focusable);
        }

        /**
         * The window closes only when the slide-out animation ends, so the panel animates while
         * still visible and the dismiss listener also runs only after the animation.
         */
        @Override
        public void dismiss() {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.menu_popup_out);
            llPopup.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AnimatedPopupWindow.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }

}
