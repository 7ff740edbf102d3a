/*
 * Plain holder for one hospital record with its name, alias, type, grade, region and features.
 */
package com.calnolor.android.ryapi.bean;

public class Hospital {

    public String id;
    public String name;
    public String remark;
    public String alias;
    public String type;
    public String grade;
    public String region;
    public String characteristic;

}
