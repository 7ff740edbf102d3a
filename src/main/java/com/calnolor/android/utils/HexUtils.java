/*
 * Renders a byte array as lowercase hexadecimal with two characters per byte; null or empty input
 * returns null.
 */
package com.calnolor.android.utils;

public class HexUtils {
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF stops a negative byte such as -1 from sign-extending, so it
                // prints as ff; values below 16 get a leading 0.
                int val = (bytes[i] & 0XFF);
                String string = Integer.toHexString(val);
                if (string.length() < 2) {
                    sb.append(0);
                }
                sb.append(string);
            }
            return sb.toString();
        }
        return null;
    }
}
