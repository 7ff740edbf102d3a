/*
 * Passes each request on through the OkHttp chain unchanged and returns whatever response comes
 * back.
 */
package com.calnolor.android.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Last interceptor of the app's client. It adds nothing: the request goes on unchanged.
 */
public final class RequestInterceptor implements Interceptor {
    /**
     * Holds no state, so this one instance can serve every call on any thread.
     */
    private static final RequestInterceptor INSTANCE = new RequestInterceptor();

    private RequestInterceptor() {
    }

    public static RequestInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
