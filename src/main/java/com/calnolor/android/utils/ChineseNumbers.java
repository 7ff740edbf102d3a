/*
 * Spells a positive integer of one to five decimal digits as Chinese numerals. toChineseNumber
 * chooses a branch from the digit count, writes the leading digit with its unit, and then calls
 * itself on the remainder. digitToChinese returns an empty string for 0, which is how trailing
 * zeros disappear. Six or more digits match no branch and return an empty string.
 */
package com.calnolor.android.utils;

public class ChineseNumbers {
    public static String toChineseNumber(int number) {
        String numberStr = String.valueOf(number);
        String result = "";
        if (numberStr.length() == 1) { // 个位数
            result += digitToChinese(number);
        } else if (numberStr.length() == 2) { // 十位数
            // A leading 1 in the tens place is written as just 十, so 15 becomes 十五; for 20 the
            // recursive call on 0 adds nothing, giving 二十.
            if (numberStr.substring(0, 1).equals("1")) {
                result += "十";
            } else {
                result += digitToChinese(number / 10) + "十";
            }
            result += toChineseNumber(number % 10);
        } else if (numberStr.length() == 3) { // 百位数
            result += digitToChinese(number / 100) + "百";
            // 零 marks a skipped place when the remainder is non-zero but shorter than two digits:
            // 105 gives 一百, then 零, then 五.
            if (number % 100 != 0 && String.valueOf(number % 100).length() < 2)
                result += "零";
            result += toChineseNumber(number % 100);
        } else if (numberStr.length() == 4) { // 千位数
            result += digitToChinese(number / 1000) + "千";
            // The same rule applies with three remainder digits: 1005 gives 一千零五, while 1200 gives
            // 一千 followed by the recursion on 200, which is 二百.
            if (number % 1000 != 0 && String.valueOf(number % 1000).length() < 3)
                result += "零";
            result += toChineseNumber(number % 1000);
        } else if (numberStr.length() == 5) { // 万位数
            result += digitToChinese(number / 10000) + "萬";
            if (number % 10000 != 0 && String.valueOf(number % 10000).length() < 4)
                result += "零";
            result += toChineseNumber(number % 10000);
        }
        return result;
    }

    private static String digitToChinese(int digit) {
        String str = "";
        switch (digit) {
            case 1:
                str = "一";
                break;
            case 2:
                str = "二";
                break;
            case 3:
                str = "三";
                break;
            case 4:
                str = "四";
                break;
            case 5:
                str = "五";
                break;
            case 6:
                str = "六";
                break;
            case 7:
                str = "七";
                break;
            case 8:
                str = "八";
                break;
            case 9:
                str = "九";
                break;
            default:
                break;
        }
        return str;
    }
}
