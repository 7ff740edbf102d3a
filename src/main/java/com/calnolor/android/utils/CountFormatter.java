/*
 * Turns counts into short labels and adjusts counters shown in TextViews. formatCount abbreviates
 * with k and w suffixes, and formatCountOrDefault shows a fallback for zero or less. increment and
 * decrement both go through addToCount, which reads the current text, adds the delta and writes
 * back only non-negative results.
 */
package com.calnolor.android.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

public class CountFormatter {

    @SuppressLint("DefaultLocale")
    public static String formatCount(int count) {
        // Each boundary sits 50 below a round value, so numbers that would print as 1.0 show a
        // bare unit: 950 gives 1k, 1500 gives 1.5k and 12345 gives 1.2w. String.format uses the
        // default locale, so the decimal separator follows the device.
        if (count <= 949) {
            return String.valueOf(count);
        } else if (count <= 1049) {
            return "1k";
        } else if (count <= 9949) {
            float countKVal = count / 1000.0f;
            return String.format("%.1fk", countKVal);
        } else if (count <= 10499) {
            return "1w";
        } else {
            float countWVal = (float) count / 10000;
            return String.format("%.1fw", countWVal);
        }
    }

    public static void increment(TextView widget) {
        CountFormatter.addToCount(widget, 1, "0");
    }

    public static void addToCount(TextView widget, int valueToAdd, String defaultVal) {
        String countText = widget.getText().toString();
        try {
            int count = Integer.parseInt(countText);
            valueToAdd += count;
        } catch (NumberFormatException e) {
            // Text that does not parse as an int is left untouched when it starts with a digit, as
            // 1.2k does, or when the delta is zero or negative. The MIN_VALUE sentinel makes the
            // check below fail. Otherwise, for example empty text with +1, the delta alone is
            // written.
            if (!TextUtils.isEmpty(countText)
                    && TextUtils.isDigitsOnly(String.valueOf(countText.charAt(0)))
                    || valueToAdd <= 0) {
                valueToAdd = Integer.MIN_VALUE;
            }
        }
        // A result of 0 shows defaultVal, and a negative result, such as decrementing 0, leaves
        // the text as it is.
        if (valueToAdd >= 0) {
            if (valueToAdd == 0) {
                widget.setText(defaultVal);
            } else {
                widget.setText(String.valueOf(valueToAdd));
            }
        }
    }

    public static void decrement(TextView widget) {
        addToCount(widget, -1, "0");
    }

    public static String formatCountOrDefault(int count, String defaultVal) {
        if (count > 0) {
            return formatCount(count);
        } else {
            return defaultVal;
        }
    }
}
