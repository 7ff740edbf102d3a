/*
 * Shows one question-and-answer message row on the home list. createItemView inflates the row, the
 * constructor binds its views with ButterKnife, and bind fills them from a MessageDetail.
 */
package com.calnolor.android.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.MessageDetail;

/**
 * 首页上的问答类型的消息列表项
 */
public class QuestionHomeQAMessageViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.iv_header)
  ImageView ivHeader;
  @BindView(R.id.tv_user_info_name)
  TextView tvUserInfoName;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_destail)
  TextView tvDestail;
  @BindView(R.id.tv_wait_answer)
  TextView tvWaitAnswer;
  @BindView(R.id.tv_unread_num)
  TextView tvUnreadNum;

  public QuestionHomeQAMessageViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public static View createItemView(ViewGroup parent) {
    // attachToRoot is false because the RecyclerView attaches the row itself; parent still
    // supplies the layout params.
    return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_message_qa, parent, false);
  }

  public void bind(MessageDetail info) {
    // Every row gets the same label and circle background. ivHeader, tvUserInfoName and
    // tvWaitAnswer are bound but not set in bind.
    tvType.setText("问");
    tvType.setBackgroundResource(R.drawable.bg_circle_df6055);
    tvTitle.setText(info.title);
    tvDestail.setText(info.remark);
    // Wrapped in String.valueOf because setText with an int would be read as a string resource id.
    tvUnreadNum.setText(String.valueOf(info.unread_num));
  }
}
