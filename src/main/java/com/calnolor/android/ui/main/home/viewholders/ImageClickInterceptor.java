/*
 * A shared, stateless click listener whose only effect is a verbose log line. Installing it makes
 * a view clickable, so the view consumes taps that would otherwise reach the views beneath it.
 */
package com.calnolor.android.ui.main.home.viewholders;

import android.view.View;

import ldk.util.logger.Logger;

final class ImageClickInterceptor implements View.OnClickListener {

    private static final ImageClickInterceptor INSTANCE = new ImageClickInterceptor();

    private ImageClickInterceptor() {
        // EMPTY
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        Logger.verbose("QuestionDetail", "图片被点击， 没有任何时间， 只是为了拦截点击事件");
    }
}
