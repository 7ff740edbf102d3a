/*
 * Eagerly created singleton passed to OkHttp's logging interceptor by NetworkModule; getInstance
 * always returns that one object.
 */
package com.calnolor.android.api;

import okhttp3.logging.HttpLoggingInterceptor;

final class HttpLogger implements HttpLoggingInterceptor.Logger {

    private static final HttpLogger INSTANCE = new HttpLogger();

    private HttpLogger() { }

    public static HttpLoggingInterceptor.Logger getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(String message) {
        // Log output is discarded.
    }

}
