/*
 * One stateless shared listener, returned by getInstance, that forwards only the clicked view to
 * DialogUtils.access$3100.
 */
package com.calnolor.android.utils;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
    private static final ViewClickListener INSTANCE = new ViewClickListener();

    private ViewClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.access$3100(v);
    }
}
