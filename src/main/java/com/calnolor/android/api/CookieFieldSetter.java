/*
 * Consumer that sets a reflected boolean field to true on each cookie passed to accept. A null
 * field makes it a no-op, and an IllegalAccessException is swallowed, which leaves the cookie
 * unchanged.
 */
package com.calnolor.android.api;

import java.lang.reflect.Field;

import java8.util.function.Consumer;

import okhttp3.Cookie;

final class CookieFieldSetter implements Consumer<Cookie> {

    private final Field cookieField;

    private CookieFieldSetter(Field cookieField) {
        this.cookieField = cookieField;
    }

    public static Consumer<Cookie> create(Field cookieField) {
        return new CookieFieldSetter(cookieField);
    }

    @Override
    public void accept(Cookie cookie) {
        if (cookieField != null) {
            try {
                cookieField.setBoolean(cookie, true);
            } catch (IllegalAccessException ignored) { }
        }
    }

}
