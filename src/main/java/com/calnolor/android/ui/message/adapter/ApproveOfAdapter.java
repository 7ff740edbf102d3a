/*
 * Binds MessageDetail items into rows with the sender's avatar, a name-and-title line, two text
 * fields and an optional audio bar. Whether an item carries audioEx decides which text lands in
 * which field, whether the bar shows, and whether a player is bound to it. Every view is set on
 * each bind, so recycled holders keep nothing from earlier items.
 */
package com.calnolor.android.ui.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.MessageDetail;
import com.calnolor.android.ui.common.viewholders.CommonAudioHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.ImageLoader;
import com.calnolor.android.utils.TextViewUtils;

import java.util.List;

public class ApproveOfAdapter extends BaseListAdapter<ApproveOfViewHolder, MessageDetail> {
    public ApproveOfAdapter(List dataSource) {
        super(dataSource);
    }

    @Override
    public ApproveOfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApproveOfViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ApproveOfViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MessageDetail item = (MessageDetail) getItem(holder);
        // Set on every bind because a recycled holder may still show the bar from an item that had
        // audio.
        holder.llMusicBar.setVisibility(item.audioEx !=null ? View.VISIBLE : View.GONE);
        // With both parts present the line joins them with two spaces, e.g. name "A" and title "B"
        // give "A  B". The line is made visible again in case a recycled holder hid it.
        if (null != item.send_user && null != item.title) {
            ImageLoader.loadAvatar(holder.ivAvatar, item.send_user.avatar);
            holder.tvNameType.setText(item.send_user.name + "  " + item.title);
            holder.tvNameType.setVisibility(View.VISIBLE);
        } else {
            // If either part is missing, the line falls back to the title alone, even when a
            // sender exists. A null sender passes a null avatar rather than dereferencing it.
            ImageLoader.loadAvatar(holder.ivAvatar, null != item.send_user ? item.send_user.avatar : null);
            TextViewUtils.setTextOrGone(holder.tvNameType, item.title);
        }
        // Without audio, remark goes in tvContent and message goes in tvRemarkContent. With audio,
        // message takes tvContent and the player is bound instead, with tvRemarkContent hidden.
        if (null == item.audioEx){
            TextViewUtils.setTextOrGone(holder.tvContent, item.remark);
            TextViewUtils.setTextOrGone(holder.tvRemarkContent, item.message);
        } else {
            TextViewUtils.setTextOrGone(holder.tvContent, item.message);
            holder.tvRemarkContent.setVisibility(View.GONE);
            // A fresh CommonAudioHolder wraps the bar on each bind with audio, so no player object
            // is kept on the view holder.
            new CommonAudioHolder(holder.llMusicBar).bind(item.audioEx);
        }
    }
}
