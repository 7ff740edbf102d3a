/*
 * Lists the subscribed device categories, body types and body parts; there is no constructor, so
 * all three lists start null.
 */
package com.calnolor.android.ryapi.request;

import java.util.List;

/**
 * 提交订阅请求
 */
public class SubscribeSaveRequest {

    /**
     * 订阅的设备类别列表
     */
    public List<String> device_category_list;

    public List<String> body_type_list;

    /**
     * 订阅的身体部位列表
     */
    public List<String> body_part_list;
}
