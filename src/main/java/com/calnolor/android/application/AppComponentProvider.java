package com.calnolor.android.application;

import android.app.Activity;

public class AppComponentProvider {
    public static MainApplication.AppComponent getComponent(Activity activity) {
        // Throws ClassCastException if the activity's application is not a MainApplication.
        return ((MainApplication) activity.getApplication()).getComponent();
    }
}
