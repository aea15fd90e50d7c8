/*
 * String helpers for emptiness, null-aware equality and whitespace removal.
 */
package com.obvonor.elearnning.uitls;

public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    /**
     * 去掉所有空白字符
     */
    public static String replaceTrim(String str) {
        // null gives an empty string; \s covers spaces, tabs and line breaks, so ' a b\t' becomes
        // 'ab'.
        return str == null ? "" : str.replaceAll("\\s", "");
    }
}
