/*
 * Plain holder for the today-question page: a title text, the list RecyclerView and the custom
 * RefreshLayout around it. All three are filled by TodayViewHolder_ViewBinding.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.calnolor.android.R;

import app.util.refresh.RefreshLayout;

public class TodayViewHolder {
    @BindView(R.id.tv_today_question)
    public TextView tvTodayQuestion;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.refresh_layout)
    public RefreshLayout refreshLayout;
}
