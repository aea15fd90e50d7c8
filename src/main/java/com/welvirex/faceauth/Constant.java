/*
 * Holds the shared configuration that the auth request classes read: request header values, server
 * endpoints, preference keys, the license file location, result codes and user-facing error
 * messages. BASE_URL can be replaced through the "welvirex.server" system property. SERVER_URL,
 * XL_SERVER_URL and LIC_URL are built from BASE_URL when the class initialises, so the property
 * must be set before the class is first used.
 */
package com.welvirex.faceauth;

import android.os.Environment;

import java.io.File;

public class Constant {

    public static boolean DEBUG;

    /**
     * SERVICE_NO and OS_TYPE are passed into the request bean constructors. OS_TYPE is also sent
     * as the auth type for business license OCR.
     */
    public static final String SERVICE_NO = "2.0";
    public static final String OS_TYPE = "04";

    public static final String BASE_URL = System.getProperty("welvirex.server", "https://203.0.113.10:8088/xlzxop/");
    public static final String SERVER_URL = BASE_URL + "api/";
    public static final String XL_SERVER_URL = BASE_URL;
    public static final String LIC_URL = BASE_URL + "v2json/linkface/downLoadFile/fromUrlHttps.do";

    public static boolean IS_IDCARD_AND_BUSINESS = false;

    public static final String NAME = "welvirex.pref";
    public static final String XL_INSID = "xl_insid";
    public static final String XL_OPERID = "xl_operid";
    public static final String FIN_INSID = "fin_insid";
    public static final String FIN_OPERID = "fin_operid";
    public static final String RELATIONID = "relationId";

    public static final String LOG_TAG = "XLLog";

    public static final String LIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "welvirex" + File.separator;
    public static final String LIC_NAME = "WelviRexLiveness.lic";

    /**
     * These codes travel in Message.arg1. PARSE_SUCCESS and OCR_SUCCESS are both 0 and OCR_FAIL is
     * 1, so any Handler can treat 0 as success.
     */
    public static final int PARSE_SUCCESS = 0;

    public static final int OCR_SUCCESS = 0;
    public static final int OCR_FAIL = 1;

    public static final int DAYS_BEFORE_LIC_EXPIRED = 5;

    /**
     * FaceAuthAPI compares the HTTP helper's response string to this sentinel to detect a missing
     * image file.
     */
    public static final String FILE_NOT_FOUND = "file_not_found";


    public static final String ERROR_SDK_INITIALIZE = "算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误";
    public static final String ERROR_SCAN_CANCEL = "扫描被取消";
    public static final String ERROR_CAMERA_REFUSE = "相机权限获取失败或权限被拒绝";
    public static final String ERROR_SD_REFUSE = "SD卡权限被拒绝";
    public static final String ERROR_LICENSE_OUT_OF_DATE = "授权文件过期";
    public static final String ERROR_PACKAGE = "未替换包名或包名错误";
    public static final String ERROR_PARSE_FAIL = "网络异常, 请稍后重试";
}
