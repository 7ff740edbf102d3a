/*
 * Shows one assigned question and lets the signed-in user accept it. onCreate reads both ids from
 * the intent, shares one video player between the post content holder and the supplementary
 * adapter, and starts the detail query. handleDetailResult fills the views and switches to the
 * taken state when an answerer exists. Accepting calls the accept endpoint, after which
 * handleAcceptResult reloads, shows an error, or opens the conversation. Scrolling, and a delay
 * after each load, move the player to the first fully visible video when on Wi-Fi.
 */
package com.calnolor.android.ui.quiz;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.api.UserManager;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.event.AcceptQuestionEvent;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.Supplementary;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.common.viewholders.VideoLayoutViewHolder;
import com.calnolor.android.ui.main.home.adapter.PostContentViewHolder;
import com.calnolor.android.ui.main.home.viewholders.VideoViewHolder;
import com.calnolor.android.ui.main.me.list.MyAnswerActivity;
import com.calnolor.android.ui.quiz.adapter.SupplementaryAdapter;
import com.calnolor.android.utils.DialogUtils;
import com.calnolor.android.utils.FileUtils;
import com.calnolor.android.utils.NetworkUtils;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.utils.UrlSchemeUtil;
import com.calnolor.android.utils.ViewUtils;
import com.calnolor.android.view.SupplementaryPicturePopup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ldk.util.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 1,根据question_id 获取当前问题的详情,显示问题详情
 * 2,判断当前问题是否被领取过,否:显示领取,是:显示已被领取的状态
 */

public class QuestionRecvActivity extends Activity implements NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.activity_question_recv)
    LinearLayout activityQuestionRecv;
    @BindView(R.id.btn_recv_for_others)
    Button btnRecvForOthers;
    @BindView(R.id.ll_question_recv)
    LinearLayout llQuestionRecv;
    @BindView(R.id.tv_recv_new_question)
    TextView tvRecvNewQuestion;
    @BindView(R.id.tv_recv_by_others)
    TextView tvRecvByOthers;
    @BindView(R.id.ll_recv_for_others)
    LinearLayout llRecvForOthers;
    @BindView(R.id.btn_recv_receive)
    Button btnRecvReceive;
    @BindView(R.id.recyclerview_recv)
    RecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @Inject
    Retrofit ryApiFactory;
    private QuizRYAPI quizApi;
    private String questionId;
    /**
     * Sent with the accept request, while questionId drives the detail query and the screens
     * opened afterwards.
     */
    private String assignId;
    private View rootView;
    private SupplementaryAdapter questionRecvAdapter;
    /**
     * Handed to the adapter, which renders from this list; it is cleared and refilled in place on
     * each load.
     */
    private List<Supplementary> supplementaries = new ArrayList<>();
    private SupplementaryPicturePopup attachmentsView;
    private PostContentViewHolder postContentHolder;
    private VideoLayoutViewHolder videoLayoutHolder;
    /**
     * Last loaded answer, kept so autoPlayVisibleVideo can look up video URLs by adapter position.
     */
    private Answer answer;
    @Inject
    UserManager userManager;

    /**
     * The extra keys written here are the ones onCreate reads back; renaming only one side leaves
     * that id null.
     */
    public static void start(Context context, String assgin_id, String quesId) {
        Intent intent = new Intent(context, QuestionRecvActivity.class);
        intent.putExtra("assign_id", assgin_id);
        intent.putExtra("question_id", quesId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        FileUtils.init(QuestionRecvActivity.this);
        // Inflating by hand gives one root that ButterKnife, PostContentViewHolder and
        // VideoLayoutViewHolder all bind to.
        rootView = View.inflate(this, R.layout.activity_question_recv, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        postContentHolder = new PostContentViewHolder(rootView);
        // Must come before the next line, which uses the injected Retrofit; loadQuestionDetail
        // also needs the injected userManager.
        AppComponentProvider.getComponent(this).inject(this);
        quizApi = ryApiFactory.create(QuizRYAPI.class);
        questionId = getIntent().getStringExtra("question_id");
        assignId = getIntent().getStringExtra("assign_id");
        // One player holder given to both the adapter and the post content holder, so
        // autoPlayVisibleVideo can move it between rows of either list.
        videoLayoutHolder = new VideoLayoutViewHolder((ViewGroup) rootView);
        questionRecvAdapter = new SupplementaryAdapter(supplementaries, null);
        questionRecvAdapter.setVideoHolder(videoLayoutHolder);
        postContentHolder.setVideoViewHolder(videoLayoutHolder);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(questionRecvAdapter);
        attachmentsView = new SupplementaryPicturePopup(this);
        loadQuestionDetail();
        postContentHolder.setCallback(attachmentsView);
        questionRecvAdapter.setBottomSheet(attachmentsView);
        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity callback is enabled only between onResume and onPause, while this screen is
        // in the foreground.
        ServiceProvider.getActivityCallback(this).setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ServiceProvider.getActivityCallback(this).setEnabled(false);
    }


    /**
     * Without a signed-in user nothing is requested and the screen stays unfilled. The result goes
     * to RecvResultConsumer on FutureUtils' executor, with FutureUtils' exception handler
     * attached.
     */
    private void loadQuestionDetail() {
        if (userManager.getUser() != null) {
            quizApi.queryQuestionDetail(new QuizRYAPI.QuizRequest(questionId))
                    .thenAcceptAsync(RecvResultConsumer.create(this), FutureUtils.getExecutor())
                    .whenComplete(FutureUtils.exceptionHandler());
        }

    }

    /**
     * A not_found error opens an alert dialog with RecvDialogCallback; other errors toast their
     * description. On success, an answerer who is the current user gives the answered-by-me state,
     * another answerer the taken state, and no answerer leaves the accept layout. In every case a
     * video check is posted for 500 ms later.
     */
    void handleDetailResult(SingleResult result) {
        if (result.hasError()) {
            if ("not_found".equals(result.getError().getName())) {
                DialogUtils.showAlertDialog(this, "该问答已被删除！", RecvDialogCallback.create(this));
            } else {
                Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            }
        } else {
            answer = (Answer) result.getResult();
            if (answer.answerer_info != null) {
                if (answer.answerer_info.id.equals(userManager.getUser().id)) {
                    showAnsweredByMe();
                } else {
                    showRecvByOthersState();
                }
            }

            // Cleared before the null check, so an answer without supplementaries empties the list
            // instead of keeping the old rows.
            supplementaries.clear();
            attachmentsView.setData(answer.question.video_list, answer.question.image_list, answer.supplementaryList);
            if (answer.supplementaryList != null) supplementaries.addAll(answer.supplementaryList);
            questionRecvAdapter.notifyDataSetChanged();

            postContentHolder.bindAnswer(answer);
        }
        btnRecvReceive.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoPlayVisibleVideo();
            }
        }, 500);
    }


    void onBackClicked(View view) {
        finish();
    }

    /**
     * Reuses the taken layout, then replaces its label and button text; onClick does not compare
     * against this button text, so the button then opens QuestionDetailsActivity.
     */
    private void showAnsweredByMe() {
        showRecvByOthersState();
        tvRecvByOthers.setText("此问答您已接单");
        btnRecvForOthers.setText("查看问题");
    }

    /**
     * The first button chooses its target by its current label: the label compared there opens
     * MyAnswerActivity, and any other label opens QuestionDetailsActivity. The screen finishes
     * either way.
     */
    @OnClick({R.id.btn_recv_for_others, R.id.btn_recv_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recv_for_others:
                if (btnRecvForOthers.getText().toString().equals("查看更多")) {
                    MyAnswerActivity.start(this);
                } else {
                    QuestionDetailsActivity.start((Context) this, questionId);
                }
                finish();
                break;
            case R.id.btn_recv_receive:
                acceptQuiz();
                break;
        }
    }

    /**
     * Disabling the button stops a second tap from sending another accept; handleAcceptResult and
     * onAcceptFinished re-enable it on failure.
     */
    private void acceptQuiz() {
        DialogUtils.showLoadingDialog((Context) this);
        btnRecvReceive.setEnabled(false);
        quizApi.accpetQuiz(new QuizRYAPI.AssignRequist(assignId))
                .thenAcceptAsync(RecvSingleResultConsumer.create(this), FutureUtils.getExecutor())
                .whenComplete(RecvErrorConsumer.create(this))
                .whenCompleteAsync(RecvFailureHandler.getInstance(), FutureUtils.getExecutor());
    }

    /**
     * An assign_status_modify error reloads the detail so the layout shows the question's current
     * state. On success the conversation screen opens, this one finishes, and AcceptQuestionEvent
     * is posted on the default EventBus.
     */
    void handleAcceptResult(SingleResult result) {
        if (result.hasError()) {
            btnRecvReceive.setEnabled(true);
            if (result.getError().getName().equals("assign_status_modify")) {
                loadQuestionDetail();
            } else {
                Toast.makeText(this, result.getError().getDesc(), Toast.LENGTH_SHORT).show();
            }
        } else {
            QuestionConversationActivity.start(this, questionId);
            finish();
            EventBus.getDefault().post(new AcceptQuestionEvent());
        }
    }

    /**
     * Takes a whenComplete-style pair: a non-null error re-enables the accept button, and a normal
     * completion leaves it as handleAcceptResult set it.
     */
    void onAcceptFinished(Void result, Throwable error) {
        if (error != null) {
            btnRecvReceive.setEnabled(true);
        }
    }

    /**
     * Ignores both arguments, so the loading dialog is dismissed after success and failure alike.
     */
    static void hideLoadingDialog(Void result, Throwable error) {
        DialogUtils.dismissLoadingDialog();
    }

    public void showRecvByOthersState() {
        llQuestionRecv.setVisibility(View.GONE);
        llRecvForOthers.setVisibility(View.VISIBLE);
        tvRecvNewQuestion.setVisibility(View.GONE);
        tvRecvByOthers.setVisibility(View.VISIBLE);
    }
    public void closeClick(View view){
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps a loading dialog from outliving the screen when it closes during a request.
        DialogUtils.dismissLoadingDialog();
    }
    /**
     * Runs only on Wi-Fi, and does nothing while the player's layout lies fully inside the scroll
     * view. Otherwise the player is released, and the post's video list and then the supplementary
     * list are scanned in child order. The first fully visible VideoViewHolder whose video is
     * visible gets the player and plays the video_list entry at its adapter position. For example,
     * if child 0 is half off screen and child 1 is fully shown at position 1, it plays
     * video_list.get(1).
     */
    private void autoPlayVisibleVideo() {
        if (!NetworkUtils.isWifi(this)) return;
        // 当前播放器已不在可见区域时，寻找可见的视频重新播放
        if (!ViewUtils.isFullyInside(videoLayoutHolder.rootLayout, scrollView)) {
            Logger.verbose("QuestionRecvActivity", "findVideoToPlay");
            if (videoLayoutHolder != null) videoLayoutHolder.release();
            RecyclerView recyclerView2 = postContentHolder.videoRecyclerView;
            for (int i = 0; i < recyclerView2.getChildCount(); i++) {
                View view = recyclerView2.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView2.getChildViewHolder(view);
                if (ViewUtils.isFullyInside(view, scrollView) && holder instanceof VideoViewHolder) {
                    VideoViewHolder item = (VideoViewHolder) holder;
                    if (item.isVideoVisible()) {
                        Logger.verbose("QuestionRecvActivity", "查找到合适的位置");
                        videoLayoutHolder.attachTo(item.flVideo);
                        videoLayoutHolder.playUrl(UrlSchemeUtil.toHttpUrl(answer.question.video_list.get(item.getAdapterPosition())), true);
                        return;
                    }
                }
            }

            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (ViewUtils.isFullyInside(view, scrollView) && holder instanceof VideoViewHolder) {
                    VideoViewHolder item = (VideoViewHolder) holder;
                    if (item.isVideoVisible()) {
                        Logger.verbose("QuestionRecvActivity", "查找到合适位置");
                        videoLayoutHolder.attachTo(item.flVideo);
                        videoLayoutHolder.playUrl(UrlSchemeUtil.toHttpUrl(answer.question.video_list.get(item.getAdapterPosition())), true);
                        return;
                    }
                }
            }
        }
    }
    /**
     * Every scroll step re-runs the check, so the player follows the visible video.
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        autoPlayVisibleVideo();
    }

}
