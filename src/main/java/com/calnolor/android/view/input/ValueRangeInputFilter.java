/*
 * An InputFilter that keeps an edit only if the text it would produce parses as an integer from
 * min to max inclusive. filter builds that text with mergeInput and parses it, returning null to
 * keep the edit or an empty string to drop the inserted characters.
 */
package com.calnolor.android.view.input;

import android.text.InputFilter;
import android.text.Spanned;

import ldk.util.logger.Logger;

public class ValueRangeInputFilter implements InputFilter {
    private static final String TAG = "ValueRangeInputFilter";

    private final int min;
    private final int max;

    /**
     * 限制整型输入范围
     *
     * @param min 最小值
     * @param max 最大值
     */
    public ValueRangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {
        try {
            // The whole source string is merged in. Values beyond the int range, a lone minus sign
            // and empty text all throw and are rejected.
            int input = Integer.parseInt(mergeInput(
                    source.toString(),
                    start,
                    end,
                    dest.toString(),
                    dstart,
                    dend)
            );

            if (isInRange(input)) return null;
        } catch (NumberFormatException ex) {
            Logger.debug(TAG, "numberFormatException, and e is: " + ex);
        }
        // Deleting every digit merges to empty text and fails to parse, but a deletion's source is
        // already empty, so returning "" still lets it happen.
        return "";
    }

    private boolean isInRange(int input) {
        return min <= input && input <= max;
    }

    /**
     * 获得输入框合并后的结果
     * @param src     源字符串
     * @param srcBegin   insert字符串从src何处开始插入
     * @param srcEnd     insert字符串从src何处结束插入(尚未插入)
     * @param dst     数字字符串本身
     * @param dstBegin 光标所在位置
     * @param dstEnd 尚未删除字符串结束点(即如果用户选中中间一段字符再粘贴的话, dstBegin和dstEnd会不同)
     * @return 新字符串
     */
    public static String mergeInput(String src, int srcBegin, int srcEnd, String dst, int dstBegin, int dstEnd) {
        String result;
        // Examples: "12" with "3" at 2 gives "123"; "45" with "9" over 0..1 gives "95"; "123" with
        // "7" over 1..2 gives "173".
        if (dstBegin == dst.length()) {
            result = dst + src;
        } else if (dstBegin == 0) {
            result = src + dst.substring(dstEnd);
        } else {
            String prefix = dst.substring(0, dstBegin);
            String subfix = dst.substring(dstEnd);
            result = prefix + src + subfix;
        }
        return result;
    }

}
