/*
 * Holds a video series with its videos, a current video, the expert and the viewer's join flag;
 * the series' own off-shelf flag decides isShelveOff.
 */
package com.calnolor.android.ryapi.bean;

import com.calnolor.android.ryapi.RYApiUti;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoSeriesInfo {

    public Series video_series;
    public ArrayList<VideoInfo.Video> video_list;
    public VideoInfo.Video video;
    public UserInfo expert_info;

    public boolean isShelveOff() {
        // Reads only the series flag, not any video's, and needs video_series to be non-null.
        return RYApiUti.isTrue(video_series.off_shelve_flag);
    }

    public int join_flag;

    public static class Series implements Serializable {

        public String id;
        public int user_join_num;

        public String open_time;
        public String title;
        public String create_time;
        public String creator_brief;
        public String end_time;
        public int video_num;
        public String creator_id;

        public int type;
        public String brief;
        public String detail_cover;
        public String list_cover;

        public int coin;
        public int invite_max_num;
        public List<String> body_part_list;
        public List<String> device_category_list;
        public List<String> device_model_list;
        public String brand;
        public int off_shelve_flag; // 下架状态, 1 yes, 0 no
    }

}
