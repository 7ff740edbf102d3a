package com.calnolor.android.application;

import android.content.Context;

public class AppComponentProvider {
    public static MainApplication.AppComponent getComponent(Context context) {
        // Throws ClassCastException if the application is not a MainApplication.
        return ((MainApplication) context.getApplicationContext()).getComponent();
    }
}
