/*
 * Shows the page named by the intent extra "url" in a WebView. Before each load it copies cookies
 * from the injected cookie jar into the WebView's CookieManager, so the page gets the same cookies
 * as the app's HTTP client. Page titles appear in the header unless they are empty or look like a
 * URL. Main-frame load errors show the no-network view, whose retry calls loadUrl again. The
 * swipe-back root view gets the previous activity through WebActivityProvider, which calls
 * getActivity.
 */
package com.calnolor.android.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.calnolor.android.R;
import com.calnolor.android.api.ServiceProvider;
import com.calnolor.android.application.AppComponentProvider;
import com.calnolor.android.utils.StatusBarUtils;
import com.calnolor.android.view.NoNetworkView;

import java.util.List;

import javax.inject.Inject;

import ldk.util.logger.Logger;
import ldk.util.slipview.SlipRootView;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class WebActivity extends Activity implements NoNetworkView.OnRetryListener {

    /**
     * Puts the URL under the "url" extra that loadUrl reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Inject ClearableCookieJar cookieJar;

    @BindView(R.id.slip_root_view) SlipRootView slipRootView;
    @BindView(R.id.wb_about) WebView wbAbout;
    @BindView(R.id.tv_web_title) TextView tvWebTitle;
    @BindView(R.id.no_network) NoNetworkView mNoNetworkView;

    WebViewClient webViewClient;
    WebChromeClient webChromeClient;

    @Override protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setup(this);

        // Views must be bound and the cookie jar injected before anything below uses them or calls
        // loadUrl.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        AppComponentProvider.getComponent(this).inject(this);
        slipRootView.setPreviousActivity(WebActivityProvider.create(this));
        webChromeClient = new WebChromeClient() {
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that matches Patterns.WEB_URL is only logged, so a page showing its own
                // address does not replace the header text.
                if (!title.isEmpty() && !Patterns.WEB_URL.matcher(title).matches()) {
                    tvWebTitle.setText(title);
                    int length = 8;
                    // Titles of 8 or more characters set the TextView selected; for example, a
                    // 12-character title is selected and a 5-character one is not.
                    if (title.length() >= length) {
                        tvWebTitle.setSelected(true);
                    }
                } else {
                    Logger.verbose("WebActivity","拦截到标题不合法: %s", title);
                }
            }
        };
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are set per WebView and only from API 21 up; older versions just get
        // the global accept flag.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(wbAbout, true);
        }
        webViewClient = new WebViewClient() {
            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.verbose("WebActivity","webActivity中webView错误: %s", request.toString());
                // Errors from sub-resources such as images are ignored, so only a failing main
                // page brings up the no-network view.
                if (!request.isForMainFrame()) {
                    return;
                }
                mNoNetworkView.setVisibility(View.VISIBLE);
                mNoNetworkView.showState(false);
            }
        };

        wbAbout.setWebChromeClient(webChromeClient);
        wbAbout.setWebViewClient(webViewClient);
        mNoNetworkView.setNoNetworkListener(this);
        wbAbout.getSettings().setJavaScriptEnabled(true);
        loadUrl();
    }

    Activity getActivity() {
        return ServiceProvider.getActivityCallback(this).previousActivity();
    }

    /**
     * Hides the error view first, so a retry starts without it showing. Cookies are copied only
     * when the URL is non-null and parses as an HttpUrl. Each one is written as a plain name=value
     * pair for that URL, so attributes such as path or expiry are not carried over.
     */
    private void loadUrl() {
        String url = getIntent().getStringExtra("url");
        Logger.verbose("WebActivity","WebActivityLoadUrl %s.", url);
        mNoNetworkView.setVisibility(View.GONE);
        mNoNetworkView.hide();
        if (url != null) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) {
                List<Cookie> cookies = cookieJar.loadForRequest(httpUrl);
                // loadForRequest returns only the cookies that match this URL, and each matching
                // one is copied before the page loads.
                if (cookies != null && cookies.size() > 0) {
                    for (Cookie cookie : cookies) {
                        CookieManager.getInstance().setCookie(url, cookie.name() + "=" + cookie.value());
                    }
                }
            }
        }
        wbAbout.loadUrl(url);
    }

    /**
     * Retry from the no-network view runs the same path as the first load, copying cookies again.
     */
    @Override public void onRetry() {
        loadUrl();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
