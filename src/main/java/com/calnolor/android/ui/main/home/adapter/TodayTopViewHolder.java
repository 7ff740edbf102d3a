/*
 * Plain holder for the top block of today's questions; it is not a RecyclerView.ViewHolder. It has
 * two entries, each with a text, a count and a red pointer view, plus a divider and a root view.
 * It binds nothing itself, so its fields stay null until TodayTopViewHolder_ViewBinding fills
 * them.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calnolor.android.R;

/**
 * 今日问题Top.
 */
public class TodayTopViewHolder {
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ll_first_content)
    public View firstContent;
    @BindView(R.id.ll_last_content)
    public View lastContent;

    @BindView(R.id.tv_first)
    public TextView tvFirst;
    @BindView(R.id.tv_last)
    public TextView tvLast;
    @BindView(R.id.tv_num)
    public TextView tvFirstNum;
    @BindView(R.id.tv_num_last)
    public TextView tvLastNum;

    @BindView(R.id.red_pointer_first)
    public View redPointerFirst;
    @BindView(R.id.red_pointer_last)
    public View redPointerLast;

    @BindView(R.id.ll_today_question_top)
    public View rootView;
}
