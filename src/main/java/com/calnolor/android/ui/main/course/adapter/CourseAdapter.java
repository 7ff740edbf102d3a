/*
 * Lists the lessons of a video series, one row per VideoInfo.Video, on top of BaseListAdapter.
 * Each row shows an index title, the open date, the play count, the duration and a read marker.
 * The read marker comes from the PreferenceHelper, keyed by video id. Rows whose lesson has opened
 * or is flagged for warm-up are drawn selected and report clicks to the adapter's
 * ItemClickListener; other rows ignore clicks. That decision is made at bind time and captured in
 * a CourseHolderClickListener, which calls back into the holder.
 */
package com.calnolor.android.ui.main.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.ui.common.PreferenceHelper;
import com.calnolor.android.ui.common.adapter2.BaseItemView;
import com.calnolor.android.ui.common.adapter2.BaseListAdapter;
import com.calnolor.android.utils.ChineseNumbers;
import com.calnolor.android.utils.CountFormatter;
import com.calnolor.android.utils.DateUtils;

import java.util.List;

public class CourseAdapter extends BaseListAdapter<VideoInfo.Video> {
    private ItemClickListener itemClickListener;
    /**
     * Read flags keyed by video id; a true value shows the read icon on that row.
     */
    private PreferenceHelper readState;

    public CourseAdapter(List<VideoInfo.Video> list, Context context, PreferenceHelper readState) {
        super(list, context);
        this.readState = readState;
    }

    @Override
    protected BaseItemView createItemView() {
        return new CourseHolder();
    }

    /**
     * Can be set or replaced at any time, because rows read the field only when clicked; while it
     * is null, clicks are dropped.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class CourseHolder extends BaseItemView<VideoInfo.Video> {
        @BindView(R.id.tv_index_title)
        TextView tvIndexTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_play_num)
        TextView tvPlayNum;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.rootView)
        View rootView;
        @BindView(R.id.spaceBottom)
        Space spaceBottom;

        @Override
        protected void onBindPosition(int position) {
            VideoInfo.Video data = getData();
            // The index and the lesson title share one TextView, so the Chinese-numeral label
            // comes first and the title follows after " | ".
            String title = String.format("第%s节", ChineseNumbers.toChineseNumber(data.video_series_index));
            tvIndexTitle.setText(title + " | " + data.title);
            tvDate.setText(DateUtils.formatDashDateTime(data.open_time));
            tvPlayNum.setText(CountFormatter.formatCount(data.play_num) + "观看");
            // GONE rather than INVISIBLE, so unread rows give up the icon's space in the layout.
            ivRead.setVisibility(readState.getBoolean(data.id) ? View.VISIBLE : View.GONE);
            tvDuration.setText("时长" + DateUtils.formatMinutes(data.play_length));
            // Only lessons that have opened or are in warm-up are highlighted and clickable
            boolean smallPast = DateUtils.isPast(data.open_time) || RYApiUti.isTrue(data.warm_up_flag);
            // setSelected only changes how the views look; whether a click counts is enforced
            // separately in onRootClick.
            tvIndexTitle.setSelected(smallPast);
            tvDate.setSelected(smallPast);
            tvPlayNum.setSelected(smallPast);
            tvDuration.setSelected(smallPast);
            // A fresh listener per bind captures this row's flag and position, so a click reports
            // the values from the most recent bind.
            rootView.setOnClickListener(CourseHolderClickListener.create(this, smallPast, position));
            // Only the last row shows the bottom spacer; with 5 items, position 4 shows it and
            // positions 0 to 3 hide it.
            spaceBottom.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Every row click ends here; a lesson that is not yet open, or a missing listener, makes
         * the click a no-op.
         */
        void onRootClick(boolean smallPast, int position, View view) {
            if (smallPast && itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }

        @Override
        public View createView() {
            // Inflated without a parent; ButterKnife then fills the @BindView fields, so they are
            // set by the time the view is returned.
            View rootView = View.inflate(context, R.layout.item_lv_course2, null);
            ButterKnife.bind(this, rootView);
            return rootView;
        }
    }

    /**
     * Receives the adapter position of a clicked row that passed the clickable check.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
