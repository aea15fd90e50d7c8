/*
 * Holds a lazily created singleton that stores organization and operator ids in static fields and
 * shared preferences, and keeps a local license file current. initLic reads the license text
 * (external file first, then the bundled asset) and parses the span after the "Expiration:"
 * marker. When that license is invalid or has fewer than 5 days left, it requests a new one, and
 * writes the response only if its MD5 matches. The debug and key-selection setters write flags in
 * Constant that Logger and PropertyUtil read.
 */
package com.welvirex.faceauth.service;

import android.content.Context;
import android.text.TextUtils;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.auth.XLLicenseAPI;
import com.welvirex.faceauth.bean.LicenseRespBean;
import com.welvirex.faceauth.inter.XLLicenseCallback;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.MD5Util;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.XLReadLicenseUtils;
import com.welvirex.faceauth.utils.XLSDCardUtils;

import java.io.File;

public class WelviRexService {
    private static WelviRexService welviRexService;
    /**
     * Shared by every caller rather than held per instance; only finInit and init set them.
     */
    public static String _operatorCode = "", _orgCod = "";
    private Context context;

    public static WelviRexService getInstance() {
        // Checked again inside the lock so two threads that pass the first check together still
        // create only one instance.
        if (welviRexService == null) {
            synchronized (WelviRexService.class) {
                if (welviRexService == null) {
                    welviRexService = new WelviRexService();
                }
            }
        }
        return welviRexService;
    }

    /**
     * Does nothing when either id is null or empty. Otherwise it stores both ids in the static
     * fields and in the fin preference keys, then reads them back and logs success only if both
     * come back non-empty.
     */
    public void finInit(String orgId, String operatorId, Context context) {
        if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(operatorId)) {
            _orgCod = orgId;
            _operatorCode = operatorId;
            this.context = context;
            PreUtil.putFinInsid(context, orgId);
            PreUtil.putFinOperid(context, operatorId);
            if (!TextUtils.isEmpty(PreUtil.getFinInsid(context)) && !TextUtils.isEmpty(PreUtil.getFinOperid(context))) {
                Logger.i("XLLog", "fin 初始化成功！");
            }
        }
    }

    /**
     * Performs the same steps as finInit, also using the fin preference keys.
     */
    public void init(String orgId, String operatorId, Context context) {
        if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(operatorId)) {
            _orgCod = orgId;
            _operatorCode = operatorId;
            this.context = context;
            PreUtil.putFinInsid(context, orgId);
            PreUtil.putFinOperid(context, operatorId);
            if (!TextUtils.isEmpty(PreUtil.getFinInsid(context)) && !TextUtils.isEmpty(PreUtil.getFinOperid(context))) {
                Logger.i("XLLog", "fin 初始化成功！");
            }
        }
    }

    /**
     * Writes only the xl preference keys; unlike init, it leaves the static fields and the stored
     * context untouched.
     */
    public void XLInit(String orgId, String operatorId, Context context) {
        if (!TextUtils.isEmpty(orgId) && !TextUtils.isEmpty(operatorId)) {
            PreUtil.putXLInsid(context, orgId);
            PreUtil.putXLOperid(context, operatorId);
            if (!TextUtils.isEmpty(PreUtil.getXLInsid(context)) && !TextUtils.isEmpty(PreUtil.getXLOperid(context))) {
                Logger.i("XLLog", "welvirex 初始化成功！");
            }
        }
    }

    /**
     * Writes all four keys with no empty check, so an empty argument replaces the stored value,
     * unlike the guarded init methods.
     */
    public void commonInit(String xlOrgCode, String xlOperatorCode, String finOrgCode, String finOperatorCode, Context context) {
        PreUtil.putXLInsid(context, xlOrgCode);
        PreUtil.putXLOperid(context, xlOperatorCode);
        PreUtil.putFinInsid(context, finOrgCode);
        PreUtil.putFinOperid(context, finOperatorCode);
    }

    /**
     * 开启Debug模式
     *
     * @param isDebug 是否是Debug模式
     */
    public void setDebugMode(boolean isDebug) {
        // Logger reads this flag only in its static initializer, so it changes the log level only
        // if it is set before Logger is first loaded.
        Constant.DEBUG = isDebug;
    }

    /**
     * 设置身份证和营业执照是否均使用组织机构代码
     *
     * @param IS_IDCARD_AND_BUSINESS 是否两个都使用组织机构代码
     */
    public void setIsUsedAll(boolean IS_IDCARD_AND_BUSINESS) {
        // PropertyUtil reads this flag on each key lookup: true selects the xl key entries, false
        // the fin ones.
        Constant.IS_IDCARD_AND_BUSINESS = IS_IDCARD_AND_BUSINESS;
    }

    /**
     * 进行license延期操作
     *
     * @param context 上下文信息
     */
    public void initLic(final Context context) {
        // getRemainingDays returns -1 when the license cannot be read or parsed, so an unreadable
        // license also triggers a request. A valid license with, say, 3 days left triggers one
        // too, while 5 or more days skips the network call.
        if (!checkLicenseValid(context) || getRemainingDays(context) < 5) {
            XLLicenseAPI.getLicense(new XLLicenseCallback() {
                @Override
                public void completed(LicenseRespBean bean) {
                    // The data is saved only when its lowercase MD5 hex equals the md5 field from
                    // the response; on a mismatch nothing is written.
                    String md5 = MD5Util.MD5(bean.getLic_data());
                    if (TextUtils.equals(bean.getMd5(), md5)) {
                        saveLicFile(bean.getLic_data());
                    } else {
                        Logger.i("XLLog", "md5校验失败");
                    }
                }

                @Override
                public void failed(String statusCode, String errorMessage) {
                    Logger.i("XLLog", "license 延期失败，请重试！");
                }
            }, context);
        }
    }

    /**
     * 将获取到的license写入文件
     *
     * @param licStr 存放licence数据的字符串
     */
    private void saveLicFile(String licStr) {
        // realLicName is the last separator-split segment of this path, so the backup keeps the
        // license file name.
        String realLicPath = Constant.LIC_PATH + "WelviRexLiveness.lic";
        String[] split = realLicPath.split(File.separator);
        String realLicName = split[split.length - 1];
        File realLicFile = new File(Constant.LIC_PATH, "WelviRexLiveness.lic");
        // An existing file is replaced in steps: copy it to a temp folder beside it, delete the
        // original, write the new text, restore the copy if the write fails, then remove the temp
        // folder. If the copy or the delete fails, the old file stays and nothing new is written.
        if (realLicFile.exists()) {
            String backupDirPath = realLicFile.getParent() + File.separator + "temp";
            //设置备份文件目录路径
            String backupLicPath = backupDirPath + File.separator + realLicName;
            if (XLSDCardUtils.copyFile(Constant.LIC_PATH + "WelviRexLiveness.lic", backupLicPath)) {//先执行备份操作
                if (realLicFile.delete()) {//删除源文件后写入新文件内容
                    boolean s = XLSDCardUtils.saveFile(realLicFile, licStr);//将内容写入lic文件
                    if (!s) {//如果写入失败则将备份文件重新拷贝到lic路径下
                        XLSDCardUtils.copyFile(backupLicPath, Constant.LIC_PATH + "WelviRexLiveness.lic");
                    } else {
                        Logger.i("XLLog", "license 延期成功！");
                    }
                    // Runs both after a successful write and after a restore, so the temp folder
                    // is removed in either case.
                    XLSDCardUtils.deleteFile(new File(backupDirPath));//删除备份文件目录
                }
            }
        } else {
            // With no existing file there is nothing to back up, so the text is written directly.
            XLSDCardUtils.saveFileToSDCardCustomDir(licStr.getBytes(), Constant.LIC_PATH, "WelviRexLiveness.lic");
            Logger.i("XLLog", "license 延期成功！");
        }
    }

    /**
     * 解析获取lic文件截止剩余天数
     *
     * @param context 上下文信息
     * @return 返回对应lic文件距离截止日期的天数
     */
    public int getRemainingDays(Context context) {
        int days = -1;
        try {
            String licenseExpireTime = getLicenseTime(context);
            // Uses the last 8 characters of the span, the end stamp. A null span from
            // getLicenseTime makes substring throw, which is caught, so the method returns -1.
            days = XLReadLicenseUtils.getBetweenNowDays(licenseExpireTime.substring(licenseExpireTime.length() - 8, licenseExpireTime.length()));
            Logger.i("XLLog", "days:::" + days);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("XLLog", "getRemainingDays: " + e.getMessage());
        }
        return days;
    }

    /**
     * 获取截止日期
     *
     * @param context 上下文信息
     * @return 返回lic文件的截止日期
     */
    public String getLicenseTime(Context context) {
        String licExpirationTime = null;
        try {
            String license = readLicenseString(context);
            if (!TextUtils.isEmpty(license) && license.contains("Expiration:")) {
                int i = license.indexOf("Expiration:");
                // The marker is 11 characters, so i + 12 skips it plus one more character. The 17
                // characters taken hold two 8-character stamps with one character between them:
                // begin first, end last.
                licExpirationTime = license.substring(i + 12, i + 29);
                Logger.e("XLLog", "licExpirationTime: " + licExpirationTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("XLLog", "getLicenseTime: " + e.getMessage());
        }

        return licExpirationTime;
    }


    //读取LIC文件
    private String readLicenseString(Context context) throws Exception {
        File file = new File(Constant.LIC_PATH, "WelviRexLiveness.lic");
        String license = "";
        // The external-storage file wins; the bundled asset is used only when that file is missing
        // or reads as empty.
        if (file.exists()) {
            license = XLReadLicenseUtils.readSDCardFile(Constant.LIC_PATH + "WelviRexLiveness.lic");//从sdcard里获取
        }
        if (TextUtils.isEmpty(license)) {
            license = XLReadLicenseUtils.getAssetResource(context, "WelviRexLiveness.lic");//从Assets里获取
        }
        if (TextUtils.isEmpty(license)) {//如果还是没有
            throw new Exception("Can not get license content.");
        }
        return license;
    }


    /**
     * 检查lic文件是否在其有效期内
     *
     * @param context 上下文信息
     * @return 是否在有效时限内
     */
    public boolean checkLicenseValid(Context context) {
        boolean isValid = false;
        try {
            String licenseTime = getLicenseTime(context);
            if (!TextUtils.isEmpty(licenseTime)) {
                String licBeginTime = licenseTime.substring(0, 8);
                String licEndTime = licenseTime.substring(licenseTime.length() - 8, licenseTime.length());
                int daysToEnd = XLReadLicenseUtils.getBetweenNowDays(licEndTime);
                // Valid only when the day count to the end stamp is zero or more and the count to
                // the begin stamp is zero or less; a missing span or any exception leaves the
                // result false.
                if (daysToEnd >= 0 && XLReadLicenseUtils.getBetweenNowDays(licBeginTime) <= 0) {//证书未过期且已到生效日期
                    isValid = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }
}
