/*
 * Holds the views of one question summary row in a RecyclerView list. The constructor binds every
 * @BindView field from the row view through ButterKnife, so an adapter can read the fields as soon
 * as the holder exists.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

/**
 * 问题摘要Item.
 */
public class TodayQuestionItemViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.iv_header)
    ImageView ivHeader;      //头像

    @BindView(R.id.tv_name)
    TextView tvName;         //名字

    @BindView(R.id.tv_question_status)
    TextView tvQuestionStatus;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.tv_time)
    TextView tvTime;         //日期

    @BindView(R.id.tv_content)
    TextView tvContent;      //内容

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_unread_num)
    TextView tvUnreadNum;               //未读消息

    protected TodayQuestionItemViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind uses TodayQuestionItemViewHolder_ViewBinding to fill each field, and it
        // throws if a required id is missing from the row layout.
        ButterKnife.bind(this, itemView);
    }
}
