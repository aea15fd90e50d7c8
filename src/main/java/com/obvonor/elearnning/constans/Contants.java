/*
 * Holds the server base URL, read once from a system property with a fallback, and a helper that
 * turns class hours into minutes.
 */
package com.obvonor.elearnning.constans;

/**
 * Any override of the server property must end with a slash, because callers append paths such as
 * mall/creditExchange directly.
 */
public class Contants {

    /**
     * 服务器地址，可用系统属性 elearnning.server 改写
     */
    public static final String SERVER = System.getProperty("elearnning.server", "https://203.0.113.10:8086/elearnning/");

    /**
     * 课时换算为分钟，一课时45分钟
     */
    public static String hour2Min(String hour) {
        try {
            // For example, "1.5" gives 67.5, which rounds to "68". Text that is not a number gives
            // "0".
            return String.valueOf(Math.round(Double.parseDouble(hour) * 45));
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
