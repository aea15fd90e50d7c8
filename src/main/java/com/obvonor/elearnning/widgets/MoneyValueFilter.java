/*
 * Money key listener. The platform digits listener, unsigned with a decimal point allowed, filters
 * the input first; then the edit is rejected if the text would have more than two decimals.
 */
package com.obvonor.elearnning.widgets;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 金额输入：只能输入数字和小数点，小数点后最多两位
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private static final int DECIMAL_DIGITS = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // For example, '3.14' followed by '1' gives three decimals and returns an empty string;
        // otherwise out is null to accept the edit, or the digits listener's filtered text.
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            return "";
        }
        return out;
    }
}
