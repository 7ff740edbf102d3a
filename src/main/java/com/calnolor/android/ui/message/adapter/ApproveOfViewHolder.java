/*
 * Holds the views of one row: avatar, name-and-title line, two text fields and the audio bar
 * container. The ViewGroup constructor inflates the row layout unattached and passes it to the
 * View constructor, which binds the annotated fields by id.
 */
package com.calnolor.android.ui.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;

public class ApproveOfViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_remark_content)
    TextView tvRemarkContent;
    /**
     * The adapter hides this container for items without audio and hands it to CommonAudioHolder
     * otherwise.
     */
    @BindView(R.id.ll_music_bar)
    LinearLayout llMusicBar;

    public ApproveOfViewHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ApproveOfViewHolder(ViewGroup parent){
        // false keeps the row unattached, so inflate returns the row rather than the parent and
        // the list can attach it.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_approve, parent, false));
    }
}
