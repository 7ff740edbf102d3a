/*
 * Shows a list of VideoInfo items as related-video rows through BaseListAdapter's item-view
 * scheme. createItemView hands out a RelatedVideoHolder. Its createView inflates the row once,
 * binds the views and sizes the cover frame. Its onBindPosition then fills the row from getData():
 * brand, title, expert name and hospital, a rounded cover image and a duration label. One
 * adapter-wide flag, set by showDuration, decides whether that label shows, and every holder reads
 * the flag again at each bind.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.TextViewUtils;
import com.calnolor.android.utils.glide.RoundedCornersTransformation;

import java.util.List;

public class ListVideoAdapter extends BaseListAdapter<VideoInfo> {

    /**
     * Starts false and only showDuration sets it; nothing resets it.
     */
    private boolean durationVisible;

    public ListVideoAdapter(List<VideoInfo> data, Context context) {
        super(data, context);
    }
    /**
     * No refresh is requested here, so rows already on screen change only when they are bound
     * again.
     */
    public void showDuration(){
        this.durationVisible = true;
    }

    @Override
    protected BaseItemView createItemView() {
        return new RelatedVideoHolder();
    }


    /**
     * The annotated fields are filled by the generated binding class when createView calls
     * ButterKnife.bind.
     */
    class RelatedVideoHolder extends BaseItemView<VideoInfo>{

        @BindView(R.id.iv_related_cover)
        ImageView ivRelatedCover;
        @BindView(R.id.tv_video_brand)
        TextView tvVideoBrand;
        @BindView(R.id.tv_related_title)
        TextView tvRelatedTitle;
        @BindView(R.id.tv_related_name)
        TextView tvRelatedName;
        @BindView(R.id.tv_related_hospital)
        TextView tvRelatedHospital;
        @BindView(R.id.fl)
        FrameLayout fl;
        @BindView(R.id.item_tv_video_duration)
        TextView itemTvVideoDuration;

        @Override
        protected void onBindPosition(int position) {
            // Both video and expert_info are dereferenced without checks, so each item must carry
            // both.
            VideoInfo.Video video = getData().video;
            UserInfo userInfo = getData().expert_info;
            TextViewUtils.setTextOrGone(tvVideoBrand,video.brand);
            tvRelatedName.setText(userInfo.name);
            TextViewUtils.setTextOrInvisible(tvRelatedTitle,video.title);
            tvRelatedHospital.setText(userInfo.hospital_name);
            // 加入圆角
            RequestOptions options = new RequestOptions();
            // Placeholder and error use the same drawable, so a failed load looks the same as one
            // still in progress; the corner radius is 4dp converted to pixels.
            options.placeholder(R.drawable.colorf6f7f9)
                    .error(R.drawable.colorf6f7f9)
                    .transform(new RoundedCornersTransformation(context, DensityUtils.dp2px(context,4)));
            Glide.with(context)
                    .load(video.list_cover)
                    .apply(options)
                    .into(ivRelatedCover);
            // Visibility is set on every bind from the current flag, not fixed once when the view
            // is created.
            itemTvVideoDuration.setVisibility(durationVisible ? View.VISIBLE : View.GONE);
            // The text is set even when the label is hidden, so turning the flag on later needs no
            // extra step.
            itemTvVideoDuration.setText(DateUtils.formatMinutes(video.play_length));
        }

        @Override
        public View createView() {
            View itemview = View.inflate(context, R.layout.item_lv_related_video, null);
            // Binding must happen before the layout step below, which uses fl.
            ButterKnife.bind(this,itemview);
            // Width is the screen width less 30dp, and the frame takes 40% of it at 16:9. Example:
            // a 1080px screen at density 3 gives 1080 − 90 = 990; width 990·0.4 = 396, height
            // 990·0.4·9/16 = 222.75, truncated to 222.
            int width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (width * 0.4), (int) (width * 0.4 * 9 / 16));
            fl.setLayoutParams(layoutParams);
            return itemview;
        }
    }
}
