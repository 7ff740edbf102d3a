/*
 * Holds one video with its expert and the viewer's registration, collection and chat flags. The
 * nested Video carries schedule and live fields; its checks compare stored times with now through
 * DateUtils.isPast and read flag ints through RYApiUti.isTrue. VideoPlayInfo describes one
 * playable stream.
 */
package com.calnolor.android.ryapi.bean;

import android.text.TextUtils;

import com.calnolor.android.ryapi.RYApiUti;
import com.calnolor.android.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

public class VideoInfo implements Serializable {

    private int join_flag; // 就是has_registered

    public Video video;
    public UserInfo expert_info;

    public int has_collected;
    public int forbid_chat;

    public boolean isRegistered() {
        // Any join_flag of 1 or more counts as registered; setRegistered writes 1 so the local
        // copy agrees without a refetch.
        return this.join_flag >= 1;
    }

    public void setRegistered() {
        this.join_flag = 1;
    }

    public boolean isSelf(String userId) {
        // userId and expert_info must be non-null, and the compare is exact string equality.
        return userId.equals(this.expert_info.id);
    }

    public static class Video implements Serializable {
        public String id;

        public String brief;
        public String title;
        public String list_cover;
        public String detail_cover;
        public String create_time;
        public String creator_id;

        public String qcloud_video_id;

        public String open_time;
        public String end_time;

        public String video_play_info; // json array -> List<VideoPlayInfo>
        public int user_join_num;
        public int remark_num;
        public int top;
        public String creator_brief;
        public String tags;
        public int play_num;
        public int play_length;
        public List<String> body_part_list;
        public List<String> device_category_list;
        public List<String> device_model_list;
        private List<String> administrator_id_list;
        public String brand;

        public String video_series_title;
        public int video_series_index;
        public String video_series_id;
        public int warm_up_flag; // 预热视频
        public String group_id;

        public int type;
        public String live_begin_time;
        public String live_end_time;
        public int open_living;
        private int off_shelve_flag; // 1: 已经下架, 0: 正常上架

        public boolean isopen() {
            // Open only once open_time is set and already past; an empty open_time means not open.
            return !TextUtils.isEmpty(open_time) && DateUtils.isPast(open_time);
        }

        // 确定正在直播的视频: 视频是直播&&当前时间在直播开始结束时间段&&未下架
        public boolean isLiving() {
            return RYApiUti.isTrue(open_living)
                    && DateUtils.isPast(live_begin_time)
                    && !DateUtils.isPast(live_end_time)
                    && !RYApiUti.isTrue(off_shelve_flag);
        }

        public boolean isOffShelve() {
            // Off the shelf either by the flag or once end_time is past, so an expired video
            // counts as off the shelf even with the flag at 0.
            return RYApiUti.isTrue(off_shelve_flag) || DateUtils.isPast(end_time);
        }

        public boolean isLivingNotStart() {
            // Only live-enabled videos whose begin time is still ahead; there is no end-time or
            // shelf check here.
            return RYApiUti.isTrue(open_living)
                    && !DateUtils.isPast(live_begin_time);
        }

        public boolean hasPermissionAdmin(String userId) {
            // A null admin list means no one has admin rights.
            return administrator_id_list != null && administrator_id_list.contains(userId);
        }
    }

    public static class VideoPlayInfo {
        public String url;
        public int definition;
        public int vbitrate;
        public int vheight;
        public int vwidth;

        @Override
        public String toString() {
            return "VideoPlayInfo{" +
                    "url='" + url + '\'' +
                    ", definition=" + definition +
                    ", vbitrate=" + vbitrate +
                    ", vheight=" + vheight +
                    ", vwidth=" + vwidth +
                    '}';
        }
    }

}
