/*
 * Lists VideoInfo items through BaseListAdapter item views. Each VideoItemHolder inflates
 * item_lv_video once, wraps it in a VideoHolder, and then delegates every bind to that
 * VideoHolder.
 */
package com.calnolor.android.ui.main.video.adapter;

import android.content.Context;
import android.view.View;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;

import java.util.List;

public class SingleVideoListAdapter extends BaseListAdapter<VideoInfo> {


    public SingleVideoListAdapter(List<VideoInfo> data, Context context) {
        super(data, context);
    }

    @Override
    protected BaseItemView createItemView() {
        return new VideoItemHolder();
    }


    class VideoItemHolder extends BaseItemView<VideoInfo> {

        /**
         * Assigned only in createView, so onBindPosition depends on createView having run first.
         */
        private VideoHolder videoHolder;

        @Override
        protected void onBindPosition(int position) {
            VideoInfo info = getData();
            videoHolder.bind(info);
        }

        @Override
        public View createView() {
            View view = View.inflate(context, R.layout.item_lv_video, null);
            videoHolder = new VideoHolder(view);
            return view;
        }
    }
}
