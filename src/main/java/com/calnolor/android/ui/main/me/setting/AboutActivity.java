/*
 * Builds the about screen: on creation it makes the status bar translucent, inflates the layout,
 * binds views through ButterKnife and writes the app name plus the installed version name into the
 * version label. All three tappable rows go through one click handler. Two of them open
 * WebActivity on pages under the ry_api base string, and the third opens the dialer with a fixed
 * number filled in.
 */
package com.calnolor.android.ui.main.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.calnolor.android.R;
import com.calnolor.android.ui.common.activity.WebActivity;
import com.calnolor.android.utils.StatusBarUtils;

public class AboutActivity extends Activity {


    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    /**
     * One handler serves all three bound views, and the view id picks the action. ACTION_DIAL only
     * fills in the dialer and places no call, so no call permission is needed.
     */
    @OnClick({R.id.tv_about_introduce, R.id.tv_about_terms, R.id.ll_about_phone})
    public void onClick(View v) {
        System.out.println("xx");
        switch (v.getId()) {
            case R.id.tv_about_introduce:
                openWebPage(getString(R.string.ry_api) + "profile");
                break;
            case R.id.tv_about_terms:
                openWebPage(getString(R.string.ry_api) + "agreement");
                break;
            case R.id.ll_about_phone:
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

        }

    }

    /**
     * The address travels as the "url" extra on an explicit intent to WebActivity.
     */
    private void openWebPage(String url) {
        Intent webIntent = new Intent(this, WebActivity.class);
        webIntent.putExtra("url", url);
        startActivity(webIntent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The bind must follow setContentView, because the bindings look views up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The version name is joined straight after app_name with no separator, so "App" and "1.2"
        // give "App1.2". If the package lookup throws, the stack trace is printed and the label
        // keeps the text it already had.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String version = getString(R.string.app_name) + pi.versionName;
            Logger.e(pi.versionName, new Object[0]);
            tvVersionName.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
}
