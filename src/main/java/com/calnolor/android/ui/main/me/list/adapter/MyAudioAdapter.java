/*
 * Lists audio items. Each row is an AudioViewHolder showing the author's name with the title, a
 * description and a music player bar. Tapping a row opens AudioDetailActivity for that item's
 * audio_id. The constructor calls setListener(this), so the adapter receives its own item clicks
 * through BaseListAdapter.OnItemClickListener.
 */
package com.calnolor.android.ui.main.me.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.AudioBean;
import com.calnolor.android.ui.audio.activity.AudioDetailActivity;
import com.calnolor.android.ui.common.viewholders.MusicPlayerBarViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DensityUtils;
import com.calnolor.android.utils.TextViewUtils;

import java.util.List;

public class MyAudioAdapter extends BaseListAdapter<RecyclerView.ViewHolder, AudioBean>
        implements BaseListAdapter.OnItemClickListener {

    public MyAudioAdapter(List<AudioBean> data) {
        super(data);
        setListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, so viewType is not used.
        final View view = DensityUtils.inflate(parent, R.layout.item_lv_audio);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The super call runs first, so BaseListAdapter's own binding work happens before the
        // row's data is set.
        super.onBindViewHolder(holder, position);
        if (holder instanceof AudioViewHolder) {
            AudioViewHolder viewHolder = (AudioViewHolder) holder;
            viewHolder.bind(getItemAt(position));
        }

    }

    @Override
    public void onItemClick(final RecyclerView.ViewHolder holder) {
        AudioBean audioBean = getItem(holder);
        AudioDetailActivity.start(holder.itemView.getContext(), audioBean.audio_id);
    }

    public static class AudioViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name_title)
        TextView tvNameTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.ll_music_bar)
        View llMusicBar;

        AudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public AudioViewHolder(ViewGroup parent) {
            this(DensityUtils.inflate(parent, R.layout.item_lv_audio));
        }

        public void bind(AudioBean audioBean) {
            // The title line joins the user name and title with " | ", e.g. "Name | Title".
            String nameTitleText = audioBean.user_info.name + " | " + audioBean.title;
            TextViewUtils.setTextOrInvisible(tvNameTitle, nameTitleText);
            TextViewUtils.setTextOrGone(tvDesc, audioBean.text_content);
            llMusicBar.setVisibility(View.VISIBLE);
            // A new MusicPlayerBarViewHolder is built from itemView on each bind, so this holder
            // keeps no player-bar state between binds.
            new MusicPlayerBarViewHolder(itemView).bind(audioBean, true);
        }
    }
}
