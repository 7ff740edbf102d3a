/*
 * Static checks for form input and small string helpers. They cover emptiness and content tests
 * over mixed Strings, TextViews and Lists, and password rules that toast the first failure. They
 * also cover regex tests for Chinese-or-letter words and digit strings, and joining and splitting
 * on commas.
 */
package com.calnolor.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.calnolor.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
public class ValidationUtils {

    public static boolean isAnyEmpty(Object... editTexts) {
        boolean isEmpty = false;
        // Strings, TextViews and Lists can be mixed in one call; any other type, including null,
        // is ignored rather than counted as empty. Every argument is scanned even after an empty
        // one is found, and with no arguments the result is false.
        for (Object editText : editTexts) {
            if (editText instanceof String) {
                if (TextUtils.isEmpty(((String) editText))) {
                    isEmpty = true;
                }
            } else if (editText instanceof TextView) {
                if (TextUtils.isEmpty(((TextView) editText).getText().toString())) {
                    isEmpty = true;
                }
            } else if (editText instanceof List) {
                if (((List) editText).isEmpty()) {
                    isEmpty = true;
                }
            }
        }
        return isEmpty;
    }

    public static boolean hasAnyContent(Object... views) {
        // Accepts the same types as isAnyEmpty but returns true at the first non-empty item; null
        // and other types count as having no content.
        for (Object view : views) {
            if (view instanceof String) {
                if (!TextUtils.isEmpty(((String) view))) {
                    return true;
                }
            } else if (view instanceof TextView) {
                if (((TextView) view).length() > 0) {
                    return true;
                }
            } else if (view instanceof List) {
                if (!((List) view).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    // 检查密码的有效性
    public static boolean checkPasswordValid(Context context, String password) {
        boolean isValid = false;
        // Length is checked before characters, so a short password shows only the length message;
        // there is no upper length limit.
        if (password.length() < 6) {
            Toast.makeText(context, context.getString(R.string.password_length_limit), Toast.LENGTH_SHORT).show();
        } else if (!isAllowedPasswordChars(password)) {
            Toast.makeText(context, context.getString(R.string.what_password_allows), Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    // 是否符合用户密码设置规则
    private static boolean isAllowedPasswordChars(String password) {
        boolean isAllowed = true;
        // The set covers every printable ASCII character except space, so a space, a Chinese
        // character or any other non-ASCII character rejects the password. An empty string passes
        // this particular check.
        String allowedChars = "`1234567890-=~!@#$%^&*()_+qwertyuiopasdfghjkl" +
                "zxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM[]\\;',./{}|:\"<>?";
        for (char c : password.toCharArray()) {
            if (!allowedChars.contains(String.valueOf(new char[]{c}))) {
                isAllowed = false;
                break;
            }
        }
        return isAllowed;
    }

    public static boolean isChineseOrLetters(String word) {
        // At least one character is required, and each must be an ASCII letter or fall in the CJK
        // range U+4E00 to U+9FA5; digits, spaces and punctuation fail.
        String regex = "^[\u4E00-\u9FA5a-zA-Z]+$";
        return Pattern.compile(regex).matcher(word).matches();
    }

    public static boolean isDigits(String phone) {
        // The * quantifier lets the empty string match, so "" returns true; only ASCII 0 to 9
        // count as digits.
        Pattern pattern = Pattern.compile("^[0-9]*$");
        return pattern.matcher(phone).matches();
    }

    // 将List里的数据用逗号拼接
    public static String joinWithComma(List<String> strings) {
        String res = "";
        // Joins in list order: ["a", "b"] gives "a,b", and a null or empty list gives "".
        if (strings != null && strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                if (i != 0) {
                    res += ",";
                    res += strings.get(i);
                } else {
                    res += strings.get(i);
                }
            }
        }
        return res;
    }

    // 拆分字符串
    public static ArrayList<String> splitByComma(String strings) {
        ArrayList res;
        res = new ArrayList<>();
        // A non-empty string without commas becomes a one-element list. Otherwise String.split
        // runs, which keeps inner empty parts but drops trailing ones: "a,,b," gives [a, "", b],
        // and "" gives a list holding one empty string.
        if (!TextUtils.isEmpty(strings) && !strings.contains(",")) {
            res.add(strings);
        } else {
            String[] strArr = strings.split(",");
            for (String str : strArr) {
                res.add(str);
            }
        }
        return res;
    }

    public static void clearTexts(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setText("");
        }
    }

    public static boolean hasMinLength(int limit, TextView... textViews) {
        // Returns true only if every view has at least limit characters, stopping at the first
        // short one; with no views the result is true.
        boolean hasMinLength = true;
        for (TextView textView : textViews) {
            int length = textView.length();
            if (length < limit) {
                hasMinLength = false;
                break;
            }
        }
        return hasMinLength;
    }

}
