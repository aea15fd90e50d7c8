/*
 * Static helpers that read device and package information from Android system services and build
 * time-based identifiers. Each method is independent and keeps no state. The package lookups fall
 * back to null, an empty string or 0 when the lookup throws.
 */
package com.welvirex.faceauth.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Used to retrieve some basic application information, like process name,
 * version name, version code, etc.
 */
public class AppToolUtil {


    /**
     * 获取 app 的进程名
     *
     * @param context Context
     * @return app进程名
     */
    public static String getAppProcessName(Context context) {
        // Matches this process id against the running app processes; returns an empty string when
        // none matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }



    public static String[] getAllPermissions(Context context, String packageName){
        String[] requestedPermissions = null;
        try {
            // Returns null when the named package is not installed.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);
            requestedPermissions = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return requestedPermissions;
    }

    /**
     * 获取手机号
     *
     * @param context
     * @return
     */
    public static String getPhoneNum(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String telNum = tm.getLine1Number();
        return telNum;
    }

    /**
     * 获取设备IMEI
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Lint's permission check is suppressed here, so the caller must already hold the
        // phone-state permission.
        @SuppressLint("MissingPermission") String IMEI = tm.getDeviceId();
        return IMEI;
    }


    /**
     * 判断当前设备系统为6.0以上
     *
     * @return boolean
     */
    public static boolean isMarshmallow() {
        // True for API level 23 and above, where runtime permission requests apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 生成订单号
     */
    public static String getSerialNo() {
        String outTradeNo;
        Random r = new Random();
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");

        // nextInt(9000) gives 0 to 8999, so adding 1000 always yields a four-digit number from
        // 1000 to 9999.
        int rannum = (r.nextInt(9000) + 1000);

        // The result is 18 digits: 14 from the second-resolution timestamp plus the 4 random
        // digits, e.g. a time formatted as yyyyMMddHHmmss followed by 4821. Two calls in the same
        // second repeat a number only if their random parts match.
        outTradeNo = time.format(new java.util.Date()) + rannum;

        return outTradeNo;
    }


    public static String getRelationId() {
        Calendar calendar = Calendar.getInstance();
        //流水号：日期时间+随机数
        StringBuffer str = new StringBuffer();
        // Calendar months are zero-based, hence the + 1; each field is zero-padded to two digits.
        str.append(String.format("%02d", calendar.get(Calendar.MONTH) + 1));//获取月份
        str.append(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));//获取日期
        str.append(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)));//获取小时数
        str.append(String.format("%02d", calendar.get(Calendar.MINUTE)));//获取分钟数
        str.append(String.format("%02d", calendar.get(Calendar.SECOND)));//获取秒数
        str.append(String.format("%03d", calendar.get(Calendar.MILLISECOND)));//获取毫秒数
        Random random = new Random();
        // nextInt(99) yields 0 to 98 with no padding, so the id is 14 or 15 characters: 10 for
        // month through second, 3 for milliseconds, then 1 or 2 random digits.
        str.append(random.nextInt(99));//随机数

        return str.toString();
    }

    //获取版本号名字
    public static String getVersionName(Context context) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        //获取包信息
        String versionName = "";
        try {
            // Returns an empty string if the package lookup throws.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionName;
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        //获取包信息
        int versionCode = 0;
        try {
            // Returns 0 if the package lookup throws.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionCode;
    }

    public static String getSDKVersion() {
        // A fixed string, independent of the app's own version name and code.
        return "2.0";
    }


}
