/*
 * Declares an empty public class that has no fields or methods.
 */
package com.calnolor.android.utils;

public class PlaceholderUtil {
}
