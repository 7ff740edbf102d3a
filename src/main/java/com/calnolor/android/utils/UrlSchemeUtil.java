/*
 * Rewrites a URL that begins with "https" to use "http", replacing only the first occurrence and
 * returning other strings unchanged.
 */
package com.calnolor.android.utils;

/**
 * 处理Url相关操作
 */
public class UrlSchemeUtil {

    /**
     * 把https访问改为http访问
     *
     * @param httpsUrl 需要加载的https的url
     * @return 返回http访问的url
     */
    public static String toHttpUrl(String httpsUrl) {
        if (httpsUrl.startsWith("https")) {
            return httpsUrl.replaceFirst("https", "http");
        }
        return httpsUrl;
    }
}
