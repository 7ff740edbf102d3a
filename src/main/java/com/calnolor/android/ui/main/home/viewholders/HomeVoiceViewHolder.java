/*
 * A recycler list item for an audio entry that shows the title, duration, job line and a rounded
 * cover image taken from an AudioBean. The parent constructor creates the item view from the
 * holder's layout and binds the views. bindAudio must run on every reuse, because it sets or
 * clears the title, duration, job and cover each time.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ryapi.bean.UserInfo;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ImageLoader;

public class HomeVoiceViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "HomeVoiceViewHolder";
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_job)
    public TextView tvJob;
    @BindView(R.id.iv_read)
    public ImageView ivRead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.red_pointer)
    public View redPoint;


    public HomeVoiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public HomeVoiceViewHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.layout_home_voice_view_holder));
    }


    public void bindAudio(AudioBean audioBean) {
        UserInfo userInfo = audioBean.user_info;
        // With null user_info only the audio's own title and duration are shown; job and cover are
        // cleared.
        if (userInfo != null) {
            // With user name "A" and audio title "B" the title reads "A|B".
            tvTitle.setText(userInfo.name + "|" + audioBean.title);
            // The duration is cast to int before formatting, so any fractional part is dropped.
            tvTime.setText("时长" + DateUtils.formatMinutes((int) audioBean.duration));
            // Four dp is converted to pixels for the current density and used as the radius for
            // all four corners.
            int round = DensityUtils.dp2px(tvTime.getContext(), 4.0F);
            // The suffix built from 174 by 174 is appended to the avatar URL before it is handed
            // to the loader.
            ImageLoader.loadImage(ivCover, userInfo.avatar + ImageLoader.buildFitSizeSuffix(174, 174), round, round, round, round);
            tvJob.setText(userInfo.another_name + " " + userInfo.hospital_name);
        } else {
            tvTitle.setText(audioBean.title);
            tvTime.setText("时长" + DateUtils.formatMinutes((int) audioBean.duration));
            tvJob.setText("");
            // Clearing the Glide request on a recycled row keeps the previous entry's cover from
            // loading into this row or staying in it.
            Glide.with(ivCover).clear(ivCover);
        }
    }

}
