/*
 * Function0 handed to the swipe-back root view; each call returns WebActivity.getActivity(), the
 * previous activity reported by ServiceProvider's activity callback.
 */
package com.calnolor.android.ui.common.activity;

import kotlin.jvm.functions.Function0;

final class WebActivityProvider implements Function0 {

    public static Function0 create(WebActivity activity) {
        return new WebActivityProvider(activity);
    }

    private final WebActivity activity;

    private WebActivityProvider(WebActivity activity) {

        this.activity = activity;
    }

    @Override public Object invoke() {
        return activity.getActivity();
    }
}
