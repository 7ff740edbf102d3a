/*
 * Fills the common post row layout from a PostCommon: relative creation time, a title for posts
 * only, content text and the first picture. bind returns the holder so callers can chain
 * bindCounts. bindCounts also shows a type label and the view and remark counts. The three count
 * views are optional in the layout, and bindCounts dereferences them, so it needs a layout that
 * has them.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.PostCommon;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DateUtils;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.TextViewUtils;

public class PostCommonHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_post_time)
    TextView tvPostTime;
    @BindView(R.id.tv_post_title)
    TextView tvPostTitle;
    @BindView(R.id.tv_post_text_content)
    TextView tvPostTextContent;
    @BindView(R.id.iv_post_pic)
    ImageView ivPostPic;
    /**
     * Null when the inflated layout lacks tv_type; the same holds for tvViewNum and tvRemarkNum.
     */
    @Nullable
    @BindView(R.id.tv_type)
    TextView tvType;
    @Nullable
    @BindView(R.id.tv_view_num)
    TextView tvViewNum;
    @Nullable
    @BindView(R.id.tv_remark_num)
    TextView tvRemarkNum;

    public PostCommonHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public PostCommonHolder(ViewGroup parent) {
        this(DensityUtils.inflate(parent, R.layout.item_lv_post_common));
    }


    public PostCommonHolder bind(PostCommon common) {
        // With no create_time, the time view keeps the text it had before.
        if (common.create_time != null) {
            tvPostTime.setText(DateUtils.formatRelativeTime(common.create_time));
        }
        if (common instanceof PostCommon.Post) {
            TextViewUtils.setTextOrGone(tvPostTitle, ((PostCommon.Post) common).title);
        } else {
            tvPostTitle.setVisibility(View.GONE);
        }
        tvPostTextContent.setText(common.getGenderAgeTextContent());
        // The first picture is requested at 80 by 80, and the result is passed to showOrHideImage.
        ImageLoader.showOrHideImage(ivPostPic, common.get1stPic(80, 80, ivPostPic.getContext()));
        return this;
    }

    public void bindCounts(PostCommon common) {
        tvType.setVisibility(View.VISIBLE);
        tvType.setText(common.isConsultation() ? "诊断" : "技术");

        // A count of zero or less hides its view. For example, open_num 0 hides the view count,
        // while remark_num 5 shows its formatted value.
        tvViewNum.setVisibility(common.open_num <= 0 ? View.GONE : View.VISIBLE);
        tvViewNum.setText(CountFormatter.formatCount(common.open_num));

        tvRemarkNum.setVisibility(common.remark_num <= 0 ? View.GONE : View.VISIBLE);
        tvRemarkNum.setText(CountFormatter.formatCount(common.remark_num));
    }

}
