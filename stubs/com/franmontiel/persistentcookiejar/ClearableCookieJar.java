/*
 * Replacement for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
 * registry serves: an OkHttp CookieJar that keeps cookies in memory and the persistent ones in
 * SharedPreferences. This type adds clear() to CookieJar.
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /** Forgets every cookie, in memory and stored. */
    void clear();
}
