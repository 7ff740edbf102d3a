/*
 * A final class whose only constructor is private and which declares no members, so it cannot be
 * instantiated and provides nothing.
 */
package com.calnolor.android.utils;

public final class UtilsHolder {

    private UtilsHolder() {
    }

}
