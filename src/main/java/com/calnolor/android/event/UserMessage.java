/*
 * Plain message holder with sender id, text, role_type and recipient as public strings.
 */
package com.calnolor.android.event;

public class UserMessage {
    public String send_user_id;
    public String message;
    public String role_type;
    public String to;
}
