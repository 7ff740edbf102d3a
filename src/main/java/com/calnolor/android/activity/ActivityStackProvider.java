/*
 * Read-only view of the activity stack: the current activity, how many are tracked, and whether
 * one exists.
 */
package com.calnolor.android.activity;

import android.app.Activity;

public interface ActivityStackProvider {
    Activity getActivity();

    int getActivityCount();

    boolean hasActivity();
}
