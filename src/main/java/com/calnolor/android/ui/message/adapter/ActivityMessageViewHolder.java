/*
 * Holds the views of one activity message row. The ViewGroup constructor inflates the row layout
 * and hands it to the View constructor. That constructor raises the row's elevation where the
 * platform supports it and then binds the annotated fields to views found by id.
 */
package com.calnolor.android.ui.message.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class ActivityMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_activity_img)
    ImageView ivActivityImg;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_content)
    TextView tvActivityContent;
    @BindView(R.id.tv_see_detail)
    TextView tvSeeDetail;
    @BindView(R.id.tv_message_time)
    TextView tvMessageTime;

    public ActivityMessageViewHolder(View itemView) {
        super(itemView);
        // setTranslationZ exists only from API 21, so rows on older devices keep no extra
        // elevation.
        if (Build.VERSION.SDK_INT >= 21) {
            itemView.setTranslationZ(5);
        }
        ButterKnife.bind(this, itemView);
    }

    public ActivityMessageViewHolder(ViewGroup parent) {
        // Passing false leaves attaching to the RecyclerView, and inflate then returns the row
        // itself rather than the parent.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_activity,parent, false));
    }
}
