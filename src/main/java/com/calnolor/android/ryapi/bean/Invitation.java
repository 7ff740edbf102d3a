/*
 * Holds a user's invite code for a video series together with how many users have been invited
 * through it.
 */
package com.calnolor.android.ryapi.bean;

import java.io.Serializable;

public class Invitation implements Serializable {
    public String user_id;
    public String video_series_id;
    public String invite_code;
    public int invited_user_num;
    public String update_time;
}
