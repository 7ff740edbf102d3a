/*
 * Receives notification and deep-link launches, extracts the target URL, and either routes it in
 * the running MainActivity or stores it for a later start. A pending
 * PushMessageReceiver.clickedNotification wins over the intent data; a ryb URI is used whole and a
 * rybandroid URI supplies its url query parameter. When a scheme or a pending URL exists, the
 * activity finishes right after reading the intent.
 */
package com.calnolor.android.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.application.PushMessageReceiver;
import com.calnolor.android.helper.URLParser;

import ldk.util.logger.Logger;

public class ReceiverActivity extends Activity {

    private static final String TAG = "ReceiverActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent l_intent = getIntent();
        String l_url;
        String l_scheme = l_intent.getScheme();
        if (!TextUtils.isEmpty(l_scheme) || PushMessageReceiver.clickedNotification != null) {
            if (PushMessageReceiver.clickedNotification != null) {
                l_url = PushMessageReceiver.clickedNotification;
                PushMessageReceiver.clickedNotification = null;
            } else {
                Uri l_uri = l_intent.getData();
                Logger.verbose(TAG, "uri is %s.", l_uri.toString());
                if ("ryb".equals(l_scheme)) {
                    l_url = l_uri.toString();
                } else if ("rybandroid".equals(l_scheme)) {
                    l_url = l_uri.getQueryParameter("url");
                    Logger.verbose(TAG, "华为推送, and url is：%s.", l_url);
                } else {
                    l_url = null;
                }
            }
            // finish() comes before routing so that this activity leaves no screen of its own
            // behind; the activities it starts are unaffected.
            finish();
            if (l_url != null) {
                MainActivity l_activity = ServiceProvider.getActivityCallback(this).getMainActivity();
                try {
                    // With no MainActivity registered, the URL is left in clickedNotification for
                    // MainActivity.handleLaunchIntent to consume, and SplashActivity is started.
                    if (l_activity == null) {
                        PushMessageReceiver.clickedNotification = l_url;
                        startActivity(new Intent(ReceiverActivity.this, SplashActivity.class));
                    } else {
                        URLParser l_urlParser = new URLParser(l_url);
                        l_urlParser.setAnimate(false);
                        l_urlParser.route(this);
                    }
                } catch (Exception l_e) {
                    Log.e(TAG, l_e.getMessage(), l_e);
                }
            }
        }
    }
}
