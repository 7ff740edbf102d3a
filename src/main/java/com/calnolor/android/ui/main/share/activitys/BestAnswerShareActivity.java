/*
 * Shows a full-screen card for a best answer. onCreate reads the question id, remark id and uuid
 * from the launching intent, starts two concurrent requests for the remark and question details,
 * and fills the card as each one returns. The card fades in first, then the inner panel slides in
 * once the fade ends; close and back both play the exit animation and finish shortly after.
 * Tapping a share button captures the card as a bitmap, draws the QR panel onto its bottom and
 * hands the result to the share helper, whose activity results and release are tied to this
 * activity's lifecycle.
 */
package com.calnolor.android.ui.main.share.activitys;

import retrofit2.Retrofit;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.helper.ContentReadDb;
import com.calnolor.android.rx.FutureUtils;
import com.calnolor.android.ryapi.QuizRYAPI;
import com.calnolor.android.ryapi.RemarkRYAPI;
import com.calnolor.android.ryapi.bean.Answer;
import com.calnolor.android.ryapi.bean.GenericRemark;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.ryapi.common.SingleResult;
import com.calnolor.android.ui.main.home.adapter.ImageGridAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.ListUtils;
import com.calnolor.android.utils.ShareUtil;
import com.calnolor.android.view.LongestRecyclerView;
import com.calnolor.android.view.decoration.GridSpacingDecoration;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;


import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ldk.util.logger.Logger;

/**
 * 最佳答案
 */
public class BestAnswerShareActivity extends Activity {
    private static final String TAG = "BestAnswerShareActivity";

    QuizRYAPI quizApi;
    RemarkRYAPI remarkApi;
    String questionId;
    String remarkId;
    String uuid;
    /**
     * remark and question are set only by the load callbacks, so they stay null until each request
     * succeeds.
     */
    GenericRemark remark;
    PostCommon.Question question;

    @BindView(R.id.fl_root_view)
    FrameLayout flRootView;
    @BindView(R.id.fl_animation)
    FrameLayout flAnimation;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.dash_line)
    View dashLine;
    @BindView(R.id.tv_best_answer)
    TextView tvBestAnswer;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    LongestRecyclerView recyclerview;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_wechat_moments)
    TextView tvWechatMoments;
    @BindView(R.id.tv_wechat_friends)
    TextView tvWechatFriends;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrLayout;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    /**
     * Pool of 20 stock image URLs filled by the constructor; showRemark draws three of them when a
     * remark has no images of its own.
     */
    private List<String> shareImageUrls = new ArrayList<>();

    /**
     * Packs the three ids under the same extra keys that onCreate reads back, so the keys in both
     * places must match.
     */
    public static void start(Activity activity, String questionId, String remarkId, String uuid) {
        Intent intent = new Intent(activity, BestAnswerShareActivity.class);
        intent.putExtra("question_id", questionId);
        intent.putExtra("remark_id", remarkId);
        intent.putExtra("uuid", uuid);
        Logger.verbose(TAG, "startActivity, and questionId is %s, remarkId is %s, uuid is %s", questionId, remarkId, uuid);
        activity.startActivity(intent);
    }

    /**
     * Builds the URLs numbered 1 to 20 during construction, before onCreate runs, so the pool is
     * ready whenever the remark arrives.
     */
    public BestAnswerShareActivity() {
        for (int i = 1; i <= 20; i++) {
            shareImageUrls.add(String.format("http://share-images.example/ui/optimum_share/%d.jpg", i));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_answer);
        // Binding must come after setContentView because it looks the annotated views up in the
        // inflated layout; every view field is null before this call.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        remarkId = intent.getStringExtra("remark_id");
        questionId = intent.getStringExtra("question_id");
        uuid = intent.getStringExtra("uuid");
        // The dashed divider is drawn through a software layer instead of with hardware
        // acceleration.
        dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Three columns with 3dp gaps, matching the three images showRemark picks and the
        // adapter's maximum count of 3.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dp2px(this, 3.0F)));

        Retrofit apiFactory = ServiceProvider.getRetrofit(this);
        remarkApi = apiFactory.create(RemarkRYAPI.class);
        quizApi = apiFactory.create(QuizRYAPI.class);

        // The two requests run concurrently, and their callbacks run on the FutureUtils executor
        // in whichever order the requests finish. A failure in a request or in its callback
        // reaches the shared exception handler.
        remarkApi.queryRemarkDetail(new RemarkRYAPI.RemarkDetailRequest(remarkId))
                .thenAcceptAsync(this::onRemarkDetailLoaded, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());

        quizApi.queryQuestionDetail(new QuizRYAPI.QuizRequest(questionId))
                .thenAcceptAsync(this::onQuestionDetailLoaded, FutureUtils.getExecutor())
                .whenComplete(FutureUtils.exceptionHandler());

        // Marks the content identified by uuid as read for the current user as soon as the screen
        // opens, whether or not the loads succeed.
        String userId = ServiceProvider.getUserManager(this).getUserId();
        new ContentReadDb(this).markContentRead(userId, uuid);
        playEnterAnimation();
    }

    /**
     * Proceeds only when toastError returns false; otherwise the remark field and the card stay
     * unfilled.
     */
    void onRemarkDetailLoaded(SingleResult<GenericRemark> result) {
        if (!result.toastError(this)) {
            remark = result.getResult();
            showRemark(remark);
        }
    }

    void onQuestionDetailLoaded(SingleResult<Answer> result) {
        if (!result.toastError(this)) {
            // Keeps only the nested question from the answer result and shows its text as the
            // title.
            question = result.getResult().question;
            showQuestion(question);
        }
    }


    /**
     * The inner panel is hidden while the background fades in. It is made visible and slid in from
     * the top only when that fade ends, so the two animations play one after the other.
     */
    private void playEnterAnimation() {
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.best_answer_bg_alpha);
        flRootView.startAnimation(enterAnimation);
        flAnimation.setVisibility(View.GONE);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flAnimation.setVisibility(View.VISIBLE);
                Animation tipAnimation = AnimationUtils.loadAnimation(BestAnswerShareActivity.this, R.anim.top_in);
                flAnimation.startAnimation(tipAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Starts the panel slide-out and the background fade together, then finishes the activity 300
     * ms later so the exit animation can be seen before the screen closes.
     */
    private void playExitAnimation() {
        Animation tipAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        flAnimation.startAnimation(tipAnimation);
        Animation exitAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_alpha_dismiss);
        flRootView.startAnimation(exitAnimation);
        flAnimation.postDelayed(this::finish, 300L);
    }

    private void showRemark(GenericRemark remark) {
        ImageLoader.loadAvatar(ivUser, remark.from_user_info.avatar);
        tvContent.setText(remark.getRemark().content);
        // Without images of its own, the remark shows three distinct random stock images
        if (ListUtils.isNullOrEmpty(remark.getRemark().image_list)) {
            // Picks from a copy and removes each pick from it, so the three images are distinct
            // and the shared pool stays whole. For example, the first index is drawn from 20
            // entries, the second from 19 and the third from 18.
            List<String> imageUrls = new ArrayList<>();
            imageUrls.addAll(shareImageUrls);
            List<String> imageList = new ArrayList<>();
            Random random = new Random();
            for (int i = 0; i < 3; i++) {
                int index = random.nextInt(imageUrls.size());
                imageList.add(imageUrls.get(index));
                imageUrls.remove(index);
            }
            // Writes the picks back onto the remark object itself, so the adapter below reads the
            // same field in either case.
            remark.getRemark().image_list = imageList;
        }

        ImageGridAdapter imageAdapter = new ImageGridAdapter(remark.getRemark().image_list);
        // Caps the grid at three images even when the remark carries more.
        imageAdapter.setMaxCount(3);
        recyclerview.setAdapter(imageAdapter);
    }

    private void showQuestion(PostCommon.Question question) {
        tvTitle.setText(question.text_content);
    }

    @OnClick(R.id.iv_close)
    public void onClickCLose(View view) {
        playExitAnimation();
    }

    @Override
    public void onBackPressed() {
        playExitAnimation();
    }

    /**
     * Both share buttons route here. The switch maps the tapped id to the moments or friends
     * target, and any other id leaves platform null, so nothing is shared.
     */
    @OnClick({R.id.tv_wechat_moments, R.id.tv_wechat_friends})
    protected void onClickWechatMoments(View view) {
        Logger.verbose(TAG, "微信朋友圈被点击");
        SHARE_MEDIA platform = null;
        switch (view.getId()) {
            case R.id.tv_wechat_moments:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.tv_wechat_friends:
                platform = SHARE_MEDIA.WEIXIN;
                break;
        }
        if (platform != null) {
            // The cache bitmap is copied before the cache is disabled, because disabling the cache
            // releases it. The copy is mutable so the Canvas below can draw onto it.
            llRootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = llRootView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            llRootView.setDrawingCacheEnabled(false);
            Logger.verbose(TAG, "Bitmap with is %d, height is %d", bitmap.getWidth(), bitmap.getHeight());

            llQrLayout.setDrawingCacheEnabled(true);
            // The QR copy is only read from, so it can be immutable.
            Bitmap qrBitmap = llQrLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
            llQrLayout.setDrawingCacheEnabled(false);

            // Draw the QR code over the bottom of the captured view
            Canvas canvas = new Canvas(bitmap);
            // Places the QR panel 10dp from the left with its bottom edge on the capture's bottom
            // edge. For example, a 1000px-tall capture and a 200px QR panel put the panel's top at
            // y 800.
            canvas.drawBitmap(qrBitmap, DensityUtils.dp2px(this, 10.0F), bitmap.getHeight() - qrBitmap.getHeight(), new Paint());
            ShareUtil.shareImage(this, bitmap, platform);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share library so it can complete its own
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library's hold on this activity when the activity is destroyed.
        UMShareAPI.get(this).release();
    }
}
