package com.calnolor.android.ryapi.bean;

/**
 * Plain triple of category, name and brand.
 */
public class DeviceCate {
    public String category ;
    public String name ;
    public String brand ;
}
