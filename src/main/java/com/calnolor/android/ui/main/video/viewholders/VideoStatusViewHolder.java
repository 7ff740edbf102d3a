/*
 * Shows one of three status labels for a video: answering live now, an upcoming answer session, or
 * the last update time. It is a plain holder bound with ButterKnife to an existing view rather
 * than a RecyclerView row. bindVideo can be called repeatedly because it hides every label before
 * choosing one.
 */
package com.calnolor.android.ui.main.video.viewholders;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnolor.android.R;
import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.ryapi.bean.VideoInfo;
import com.calnolor.android.utils.DateUtils;

public class VideoStatusViewHolder {
  /**
   * Absent in some layouts, so every use is null-checked.
   */
  @Nullable @BindView(R.id.tv_status_update) TextView tvStatusUpdate;
  @BindView(R.id.tv_status_answering) TextView tvStatusAnswering;
  @BindView(R.id.tv_video_foreshow) TextView tvVideoForeshow;

  public VideoStatusViewHolder(View itemView) {
    ButterKnife.bind(this, itemView);
  }

  public void bindVideo(VideoInfo.Video video) {
    if (tvStatusUpdate != null) {
      tvStatusUpdate.setVisibility(View.GONE);
    }
    tvStatusAnswering.setVisibility(View.GONE);
    tvVideoForeshow.setVisibility(View.GONE);
    // A null video leaves all labels hidden.
    if (null == video) {
      return;
    }
    // Live status wins: open_living is true and, as measured by millisSince, live_begin_time has
    // been reached and live_end_time has not yet passed.
    if (RYApiUti.isTrue(video.open_living) && DateUtils.millisSince(video.live_begin_time) >= 0
        && DateUtils.millisSince(video.live_end_time) <= 0) {
      // 正在进行解答
      tvStatusAnswering.setVisibility(View.VISIBLE);
    } else if (RYApiUti.isTrue(video.warm_up_flag) && video.live_begin_time != null
        && DateUtils.millisSince(video.live_begin_time) < 0) {
      // 解答预告
      tvVideoForeshow.setText(
          DateUtils.formatWithPattern(video.live_begin_time, DateUtils.PATTERN_MONTH_DAY_TIME)
              + " 专家答疑");
      // The preview needs warm_up_flag to be true and a start time that is still ahead.
      tvVideoForeshow.setVisibility(View.VISIBLE);
    } else {
      // 更新时间
      if (tvStatusUpdate != null) {
        // This is the fallback when neither live nor preview applies; nothing shows if the layout
        // lacks this label.
        tvStatusUpdate.setText(
            DateUtils.formatWithPattern(video.open_time, DateUtils.PATTERN_MONTH_DAY_TIME));
        tvStatusUpdate.setVisibility(View.VISIBLE);
      }
    }
  }
}
