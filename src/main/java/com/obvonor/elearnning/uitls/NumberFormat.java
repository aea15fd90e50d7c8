/*
 * Rounds a numeric string to two decimals, half up, so '2.345' becomes '2.35'; null or non-numeric
 * input gives '0.00'.
 */
package com.obvonor.elearnning.uitls;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormat {

    /**
     * 保留两位小数
     */
    public static String keepTwo(String number) {
        try {
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }
}
