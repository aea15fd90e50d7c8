/*
 * Keeps user and account values as strings in one private SharedPreferences file, behind static
 * getters and setters. init must run before any of them, since sp is null until then.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息的本地存储，取不到时返回 "null"
 */
public class Preferences {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("elearnning", Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as the string "null", not Java null, so callers compare against that text.
     */
    private static String get(String key) {
        return sp.getString(key, "null");
    }

    private static void put(String key, Object value) {
        // String.valueOf turns a null value into "null" too, so a stored null reads the same as a
        // missing key. apply saves in the background, but later reads already see the value.
        sp.edit().putString(key, String.valueOf(value)).apply();
    }

    public static String getToken() {
        return get("token");
    }

    public static void setToken(String token) {
        put("token", token);
    }

    public static String getAccountNumber() {
        return get("accountNumber");
    }

    public static void setAccountNumber(String accountNumber) {
        put("accountNumber", accountNumber);
    }

    public static String getUsername() {
        return get("username");
    }

    public static void setUsername(String username) {
        put("username", username);
    }

    public static String getMobile() {
        return get("mobile");
    }

    public static void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public static String getPersonId() {
        return get("personId");
    }

    public static void setPersonId(String personId) {
        put("personId", personId);
    }

    public static String getAuthentication() {
        return get("authentication");
    }

    public static void setAuthentication(String authentication) {
        put("authentication", authentication);
    }

    public static String getBalance() {
        return get("balance");
    }

    public static void setBalance(String balance) {
        put("balance", balance);
    }

    public static void setIsBankCard(boolean isBankCard) {
        // Stored as a boolean rather than through put, so it must not be read with getString.
        sp.edit().putBoolean("isBankCard", isBankCard).apply();
    }

    /** 12306 账号与密码，没有保存时为 "null" */
    public static String get12306AccountName() {
        return get("12306AccountName");
    }

    public static String get12306AccountPsw() {
        return get("12306AccountPsw");
    }
}
