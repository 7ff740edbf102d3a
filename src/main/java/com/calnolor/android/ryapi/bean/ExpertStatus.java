/*
 * Expert assignment statistics: assignment counts by status, a total score, and the expert's body
 * parts and device category, brand and model triples, stored as fields only.
 */
package com.calnolor.android.ryapi.bean;

import java.util.List;

public class ExpertStatus {

    public String latest_assign_time;
    public String times;
    public int disable;
    public int finished_assign_count;
    public String latest_assign_status;
    public int ranked_assign_count;
    public int accpet_assign_count;
    public int assigning_assign_count;
    public int answering_assign_count;
    public int total_score;
    public int total_assign_count;
    public String user_id;
    public List<String> body_part_list;
    public List<DeviceListBean> device_list;
    public static class DeviceListBean {
        public String category;
        public String brand;
        public String model;
    }
}
