package com.calnolor.android.ryapi.bean;

import com.calnolor.android.utils.ListUtils;

import java.util.List;

/**
 * Keeps the full and default subscription lists private and exposes each only through
 * ListUtils.nullToEmpty, so callers never read the raw fields.
 */
public class Subscribe {

    private List<String> all_subscribe_list;
    private List<String> default_subscribe_list;

    public List<String> subscribeList() {
        return ListUtils.nullToEmpty(this.all_subscribe_list);
    }

    public List<String> defaultSubscribeList() {
        return ListUtils.nullToEmpty(this.default_subscribe_list);
    }
}
