/*
 * Shows VideoInfo items in SingleVideoHomeViewHolder rows, with no click handling of its own.
 * Binding runs the base class bind, then mirrors the row's horizontal padding by position parity,
 * then binds the holder. Top and bottom padding are kept as the view already has them.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.main.video.viewholders.SingleVideoHomeViewHolder;
import com.calnolor.android.ui.message.BaseListAdapter;
import com.calnolor.android.utils.DensityUtils;

import java.util.List;

public class SingleVideoHomeAdapter extends BaseListAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSingleHomeViewHolder(((SingleVideoHomeViewHolder)holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSingleHomeViewHolder(parent, viewType);

    }

    public SingleVideoHomeAdapter(List datas) {
        super(datas);
    }

    public SingleVideoHomeViewHolder createSingleHomeViewHolder(ViewGroup parent, int viewType) {

        return new SingleVideoHomeViewHolder(parent);
    }

    /**
     * Even positions get 15dp on the left and 4dp on the right; odd positions get the mirror
     * image.
     */
    public void bindSingleHomeViewHolder(SingleVideoHomeViewHolder singleHomeViewHolder, int position) {
        super.onBindViewHolder(singleHomeViewHolder, position);
        VideoInfo info = (VideoInfo) getItemAt(position);
        View itemView = singleHomeViewHolder.itemView;
        // 动态添加左右间距
        int left, right, top, bottom;
        // Example at density 2: normal = 30px and meet = 8px, so position 3 (odd) gets padding (8,
        // top, 30, bottom).
        int normal = DensityUtils.dp2px(itemView.getContext(), 15);
        int meet = DensityUtils.dp2px(itemView.getContext(), 4);
        left = normal;
        right = meet;
        // Top and bottom are read back from the view, so setting them again leaves the vertical
        // padding unchanged.
        top = itemView.getPaddingTop();
        bottom = itemView.getPaddingBottom();
        if (position %2 == 0) {
            itemView.setPadding(left, top, right, bottom);
        } else {
            itemView.setPadding(right, top, left, bottom);
        }

        singleHomeViewHolder.bindSingleVideoHome(info);

    }

}
