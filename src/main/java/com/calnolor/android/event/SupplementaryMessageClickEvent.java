/*
 * Event pairing an Android Context with an int supplementaryIndex, both set at construction; the
 * event keeps that Context referenced for as long as the event itself is held.
 */
package com.calnolor.android.event;

import android.content.Context;

public class SupplementaryMessageClickEvent {
    public Context context;
    public int supplementaryIndex;
    public SupplementaryMessageClickEvent(Context context, int supplementaryIndex) {
        this.context = context;
        this.supplementaryIndex = supplementaryIndex;
    }
}
