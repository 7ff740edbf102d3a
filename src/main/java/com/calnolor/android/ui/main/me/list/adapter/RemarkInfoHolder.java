/*
 * Shows one of the user's remarks together with what it was left on, and makes the whole row open
 * that target. bind picks one of three states from the bean: the target was deleted (only a
 * notice), the target is audio (a CommonAudioHolder fills the music bar), or it is a post or
 * question (text with an optional leading icon and a first picture). The click listener is set
 * again on every bind and calls onRemarkClick with the same flags.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.MeRemark;
import com.calnolor.android.ui.audio.activity.AudioDetailActivity;
import com.calnolor.android.ui.common.viewholders.CommonAudioHolder;
import com.calnolor.android.ui.main.home.PostDetailActivity;
import com.calnolor.android.ui.quiz.QuestionDetailsActivity;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.TextViewUtils;

public class RemarkInfoHolder {
    @BindView(R.id.tv_remark_text)
    TextView tvRemarkText;
    @BindView(R.id.iv_remark_pic)
    ImageView ivRemarkPic;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.ll_music_bar)
    LinearLayout llMusicBar;
    @BindView(R.id.tv_postinfo_del)
    TextView tvPostInfoDel;

    /**
     * Kept so the row click listener can be attached; ButterKnife only fills the annotated fields.
     */
    private View rootView;

    public RemarkInfoHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public void bind(MeRemark bean, final Activity activity) {
        boolean isPostDel = bean.isPostDel();
        boolean isAudio = bean.isAudio();

        // Exactly one of the three areas is visible, and deletion wins over audio: a deleted audio
        // shows only the notice.
        tvPostInfoDel.setVisibility(isPostDel ? View.VISIBLE : View.GONE);
        llPostInfo.setVisibility(!isPostDel && !isAudio ? View.VISIBLE : View.GONE);
        llMusicBar.setVisibility(!isPostDel && isAudio ? View.VISIBLE : View.GONE);

        if (!isPostDel) {
            if (isAudio) {
                CommonAudioHolder holder = new CommonAudioHolder(llMusicBar);
                holder.bind(bean.audioEx);
            } else {
                Resources resources = tvRemarkText.getResources();
                // Posts get no icon; any other non-audio remark is prefixed with the shouye_wen
                // drawable.
                Drawable icon = bean.isPost() ? null : ResourcesCompat.getDrawable(resources, R.drawable.shouye_wen, null);
                tvRemarkText.setText(TextViewUtils.buildTextWithImages(icon, null, bean.getTextContent()));

                // getFirstPic is read twice; a null result hides the picture and skips loading.
                ivRemarkPic.setVisibility(bean.getFirstPic() == null ? View.GONE : View.VISIBLE);
                if (bean.getFirstPic() != null) {
                    ImageLoader.loadBackground(ivRemarkPic, bean.getFirstPic());
                }
            }
        } else {
            // The notice text depends on whether the deleted target was audio or a post.
            tvPostInfoDel.setText(isAudio ? "该音频已被删除" : "该帖子已被删除");
        }
        rootView.setOnClickListener(view -> onRemarkClick(isPostDel, bean, activity, isAudio, view));
    }

    // Opens the post, audio or question the remark belongs to, unless it has been deleted
    static void onRemarkClick(boolean isPostDel, MeRemark bean, Activity activity, boolean isAudio, View view) {
        if (!isPostDel) {
            String relatedResourceId = bean.related_resource_id;
            // Posts are checked before audio, so a bean that is both opens as a post, and anything
            // else opens QuestionDetailsActivity.
            if (bean.isPost()) {
                PostDetailActivity.start(activity, relatedResourceId, false, 2);
            } else if (isAudio) {
                AudioDetailActivity.start(activity, relatedResourceId);
            } else {
                QuestionDetailsActivity.startWithArgument(activity, relatedResourceId, 2);
            }
        }
    }

}
