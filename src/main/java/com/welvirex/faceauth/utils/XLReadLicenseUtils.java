/*
 * Reads text files from storage or from app assets as UTF-8, and counts whole days between today
 * and a yyyyMMdd date. Both readers go through read, which closes the stream even when reading
 * throws.
 */
package com.welvirex.faceauth.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 读取授权文件，计算授权日期
 */
public class XLReadLicenseUtils {

    /**
     * 今天到某日的天数（某日在今天之前为负数）
     *
     * @param date yyyyMMdd
     */
    public static int getBetweenNowDays(String date) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates, such as month 13, with a ParseException instead
        // of rolling them over.
        format.setLenient(false);
        Date target = format.parse(date);
        // Formatting and then parsing today drops the time of day, so both values are local
        // midnights; tomorrow gives 1 and yesterday gives -1.
        Date today = format.parse(format.format(new Date()));
        // 按整日计算（四舍五入消除夏令时的一小时差）
        return (int) Math.round((target.getTime() - today.getTime()) / 86400000.0);
    }

    public static String readSDCardFile(String path) throws Exception {
        return read(new FileInputStream(path));
    }

    /**
     * 读取 assets 中的文件，没有时返回空串
     */
    public static String getAssetResource(Context context, String name) {
        // Any failure, a missing asset included, yields an empty string, so callers cannot tell a
        // missing file from an empty one.
        try {
            return read(context.getAssets().open(name));
        } catch (Exception e) {
            return "";
        }
    }

    private static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
