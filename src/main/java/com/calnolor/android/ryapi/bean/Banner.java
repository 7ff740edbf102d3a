package com.calnolor.android.ryapi.bean;

/**
 * Banner item. ordinal and state are Strings even though the sample values are numbers.
 */
public class Banner {

    /**
     * ordinal : 1
     * img_url : http://xxxxxxxxxxxxxxxxxxxxxxxxxx
     * title : title
     * remark : remark
     * link_url : google
     * id : 0741804c-ec19-4f39-be46-815650aa072b
     * state : 0
     */

    public String ordinal;
    public String img_url;
    public String title;
    public String remark;
    public String link_url;
    public String id;
    public String state;
}
