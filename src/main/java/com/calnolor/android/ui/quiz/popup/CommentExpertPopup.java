/*
 * Popup in which the user rates the expert who answered a question and chooses whether the
 * question stays public. The constructor inflates and binds the layout, builds the API client and
 * the full-screen popup, and shows the expert's details; star changes update rating, the label and
 * the submit button. Submitting swaps the form for an in-progress animation, sends the rating,
 * withdraws the public flag if the box is unchecked, then shows a completion animation and
 * dismisses after three seconds. Every dismissal, whether by that timer or through the
 * view_outside_assess and iv_back_assess views, reports submitted and rating to the
 * AssessListener.
 */
package com.calnolor.android.ui.quiz.popup;

import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.application.AppComponentProvider;
import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.main.home.adapter.UserInfoViewHolder;
import com.calnolor.android.view.RatingBar;


import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionStage;

public class CommentExpertPopup {

    @BindView(R.id.ratingbar_assess)
    RatingBar ratingbarAssess;

    @BindView(R.id.tv_assess_satisfaction)
    TextView tvAssessSatisfaction;

    @BindView(R.id.cb_assess_public)
    CheckBox  cbAssessPublic;

    @BindView(R.id.btn_assess)
    Button btnAssess;

    @BindView(R.id.ll_assess)
    LinearLayout   llAssess;

    @BindView(R.id.iv_commmit)
    ImageView      ivCommmit;

    @BindView(R.id.ll_assess_commit)
    LinearLayout   llAssessCommit;

    @BindView(R.id.iv_assess_complete)
    ImageView      ivAssessComplete;

    @BindView(R.id.ll_assess_complete)
    LinearLayout   llAssessComplete;

    private PopupWindow popupWindow;

    /**
     * Five labels indexed by rating - 1, so ratings 1 to 5 map to entries 0 to 4.
     */
    private String[] satisfactionLabels = {"非常不满意，特别差", "不满意，比较差", "一般，还需改进", "比较满意，仍可改善", "非常满意，无可挑剔"};
    Retrofit apiFactory;

    private final QuizRYAPI quizApi;
    private final Answer answer;

    private int     rating;
    /**
     * Set only once the assessment request succeeds; notifyListener reads it on dismissal.
     */
    private boolean submitted;

    private Context        context;
    private AssessListener listener;

    /**
     * The checkbox row toggles the checkbox, so the whole row works as its tap target;
     * view_outside_assess and iv_back_assess both close the popup, which fires notifyListener.
     */
    @OnClick({R.id.ll_checkbox, R.id.btn_assess, R.id.view_outside_assess, R.id.iv_back_assess})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_checkbox:
                cbAssessPublic.setChecked(!cbAssessPublic.isChecked());
                break;
            case R.id.btn_assess:
                submitAssess();
                break;
            case R.id.view_outside_assess:
            case R.id.iv_back_assess:
                popupWindow.dismiss();
                break;
        }
    }

    public CommentExpertPopup(Context context, Answer answer, AssessListener listener) {
        View contentView = View.inflate(context, R.layout.popup_assess, null);
        ButterKnife.bind(this, contentView);
        AppComponentProvider.getComponent((Activity) context).inject(this);

        this.context = context;
        this.answer = answer;
        this.listener = listener;
        // One client serves both requests made in submitAssess.
        quizApi = apiFactory.create(QuizRYAPI.class);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bindExpert(answer.answerer_info, contentView);
    }

    private void bindExpert(UserInfo expertInfo, View contentView) {
        new UserInfoViewHolder(contentView).bind(expertInfo.toUser());
        ratingbarAssess.setOnRatingChangeListener(this::onRatingChanged);
        // Registered once here, so every dismissal path reports to the listener.
        popupWindow.setOnDismissListener(this::notifyListener);
    }

    /**
     * The float star count is truncated: 3.0 gives rating 3, label index 2 and an enabled button,
     * while 0 clears the label and disables the button.
     */
    void onRatingChanged(float starCount) {
        this.rating = (int) starCount;
        tvAssessSatisfaction.setText(rating > 0 ? satisfactionLabels[rating - 1] : "");
        btnAssess.setEnabled(rating > 0);
    }

    void notifyListener() {
        if (listener != null) {
            listener.onAssess(submitted, rating);
        }
    }

    public void show2(View view) {
        // Calling it again while the popup is already showing does nothing.
        if (popupWindow != null && !popupWindow.isShowing()){
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The chain runs the assessment, then cancelPublicIfNeeded, then passes its future's result to
     * onAssessed on the FutureUtils executor. An exception anywhere goes to the exception handler,
     * and onAssessed then does not run.
     */
    private void submitAssess() {
        // Hiding the form removes the submit button while the request is pending.
        llAssess.setVisibility(View.GONE);
        llAssessCommit.setVisibility(View.VISIBLE);
        AnimationDrawable anim = (AnimationDrawable) ivCommmit.getBackground();
        anim.start();

        // 评价专家
        quizApi.assessQuiz(new QuizRYAPI.AssessRequest(answer.assign.id, rating))
                // 取消公开
                .thenCompose(this::cancelPublicIfNeeded)
                .thenAcceptAsync(this::onAssessed, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());
    }

    /**
     * The public flag is withdrawn only when the assessment succeeded and the box is unchecked;
     * otherwise a null result is passed on. A successful assessment marks the rating submitted.
     */
    CompletionStage<SingleResult> cancelPublicIfNeeded(SingleResult ret) {
        CompletableFuture<SingleResult> future;
        if (ret.hasError()) {
            Toast.makeText(context, ret.getError().getDesc(), Toast.LENGTH_SHORT).show();
            // A null result tells onAssessed there is no second response to check.
            future = CompletableFuture.completedFuture(null);
        } else {
            submitted = true;
            if (cbAssessPublic.isChecked()) {
                // The box is checked, so there is nothing to withdraw and no request is made.
                future = CompletableFuture.completedFuture(null);
            } else {
                // The returned future is the withdrawal response, which onAssessed checks for an
                // error.
                future = quizApi.cancelPublicQuiz(new QuizRYAPI.QuizRequest(answer.assign.question_id));
            }
        }
        return future;
    }

    /**
     * submitted was set only when the assessment itself succeeded, so after a refused one the
     * listener is told false.
     */
    void onAssessed(SingleResult ret) {
        if (ret != null && ret.hasError()) {
            Toast.makeText(context, ret.getError().getDesc(), Toast.LENGTH_SHORT).show();
        }
        llAssessCommit.setVisibility(View.GONE);
        llAssessComplete.setVisibility(View.VISIBLE);
        AnimationDrawable anim = (AnimationDrawable) ivAssessComplete.getBackground();
        anim.start();
        // The dismissal after 3000 ms triggers notifyListener through the dismiss listener.
        new Handler().postDelayed(this::dismissPopup, 3000);
    }

    void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * Called from the popup's dismiss listener with whether the rating was accepted and the last
     * star count chosen.
     */
    public interface AssessListener {

        void onAssess(boolean submitted, int rating);
    }

}
