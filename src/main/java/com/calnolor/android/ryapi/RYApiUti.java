/*
 * Static helpers for int flags and gender codes; the private constructor blocks instances.
 */
package com.calnolor.android.ryapi;

public final class RYApiUti {

    private RYApiUti() {
    }

    public static boolean isTrue(int i) {
        return i != 0;
    }


    /**
     * Anything other than f or F, including null, maps to the male character.
     */
    public static String genderToChinese(String gender) {
        return "f".equals(gender) || "F".equals(gender) ? "女" : "男";

    }


}
