package com.calnolor.android.api;

/**
 * Logger that discards every message. One stateless instance is shared.
 */
final class HttpLogger implements okhttp3.b.a_2.b_2 {

    private static final HttpLogger INSTANCE = new HttpLogger();

    private HttpLogger() { }

    public static okhttp3.b.a_2.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(String message) {
        // Log output is discarded.
    }

}
