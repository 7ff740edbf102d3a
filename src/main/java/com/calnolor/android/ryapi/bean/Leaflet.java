/*
 * Plain holder for one leaflet record: its text, image URL, status and frequency.
 */
package com.calnolor.android.ryapi.bean;

public class Leaflet {

    public String id;
    public String create_time;
    public String content;
    public int frequency;
    public String manager;
    public String status;
    public String img_url;
}
