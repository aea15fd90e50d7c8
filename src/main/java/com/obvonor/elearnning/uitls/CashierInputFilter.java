/*
 * Filters money input by checking the whole text the edit would produce.
 */
package com.obvonor.elearnning.uitls;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 提现金额输入：数字和一个小数点，小数点后最多两位，不能以小数点开头
 */
public class CashierInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // null keeps the edit. For example, '12.3' followed by '4' passes, but a third decimal or
        // a leading '.' fails, and returning the replaced part of dest keeps the old text.
        if (result.matches("(\\d+(\\.\\d{0,2})?)?")) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
