/*
 * Holds sign-in streak and total day counts.
 */
package com.calnolor.android.ryapi.bean;

public class Sign {

    public String sign_continuous_record_days;
    public int sign_days_continuous;

    public int sign_days_total;
}
