package com.calnolor.android.ryapi.bean;

public class CoinTask {

    /**
     * detail_title : 积分详情
     * hint : hint
     * coins : 5
     * limit_times : 5
     * description : description
     * title : title
     * coin_type : 0
     * ordinal : 0
     * detail_desc : 详情
     * coin_id : a7951dd9-c1c5-4f99-a560-446cb684c014
     * del_flag : 0
     * limit_type : limit_type
     * detail_items : detail_items
     */

    public String detail_title;
    public String hint;
    public int coins;
    public int limit_times;
    public String description;
    public String title;
    public int coin_type;
    public int ordinal;
    public String detail_desc;
    public String coin_id;
    public int del_flag;
    public String limit_type;
    public String detail_items;

    /**
     * Success is marked only by coins == -1; 0 and every other value count as not successful.
     */
    public boolean isSuccess() {return coins == -1;}
}
