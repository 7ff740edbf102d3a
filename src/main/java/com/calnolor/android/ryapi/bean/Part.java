/*
 * Plain holder for an id, name, remark and description record.
 */
package com.calnolor.android.ryapi.bean;

public class Part {
    public String id;
    public String name;
    public String remark;
    public String describe;
}
