package com.calnolor.android.utils;

/**
 * Manipulates colors.
 */
public class ColorUtil {
    private static final String TAG = "ColorUtil";

    private ColorUtil() {
    }

    /**
     * Apply alpha to the color.
     *
     * @return The color with the given alpha.
     */
    public static int withAlpha(int color, float alpha) {
        // Alpha is expected in 0..1; any alpha already in the color is dropped. Example: alpha 0.5
        // gives (int) 127.5 = 127, so 0x00FF00 becomes 0x7F00FF00.
        return (color & 0xffffff) | ((int) (255.0f * alpha) << 24);
    }
}
