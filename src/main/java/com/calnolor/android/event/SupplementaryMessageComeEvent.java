/*
 * Event carrying only an Android Context, set at construction and held in a public field.
 */
package com.calnolor.android.event;

import android.content.Context;

public class SupplementaryMessageComeEvent {
    public SupplementaryMessageComeEvent(Context context) {
        this.context = context;
    }
    public Context context;
}
