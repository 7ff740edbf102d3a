/*
 * Holds the signature, identifier, app id and account type for the messaging account; toString
 * prints all four fields.
 */
package com.calnolor.android.ryapi.bean;

public class TimAuth {

    public String tim_sig;
    public String tim_identifier;
    public int app_id;
    public int account_type;

    @Override
    public String toString() {
        String str = "tim_sig: " + tim_sig +
                ", tim_identifieer: " + tim_identifier +
                ", app_id: " + app_id +
                ", account_type: " + account_type;
        return str;
    }
}
