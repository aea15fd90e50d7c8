/*
 * Runs driving-licence OCR on an image file and reports the decrypted server JSON to either a
 * Handler or an ILicenseOcrResultCallback. Both public entry points call compressImage on a
 * background task. Its Luban success listener passes the compressed file path to ocrParse, which
 * calls ocrCore on a second AsyncTask and routes the outcome. ocrCore encrypts and signs a request
 * bean with one RSAHelper, posts it with the Base64 image and decrypts the reply with the same
 * helper. Each public call passes exactly one non-null receiver, and that receiver decides how
 * success and failure are delivered.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseFileOpImageBean;
import com.welvirex.faceauth.bean.BusinessOCRBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.bean.VehicleOCRRespBean;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.inter.ILicenseOcrResultCallback;
import com.welvirex.faceauth.utils.AppToolUtil;
import com.welvirex.faceauth.utils.Base64Utils;
import com.welvirex.faceauth.utils.JsonUtil;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.PropertyUtil;
import com.welvirex.faceauth.utils.RSAHelper;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 行驶证OCR解析
 */
public class VehicleAPI {

    /**
     * 行驶证OCR（Handler回调版本）
     *
     * @param imgPath  行驶证文件path
     * @param mHandler 主线程，显示用
     * @param context  调用者的上下文
     */
    public static void vehicleOcrForHandler(final String imgPath, final Handler mHandler, final Context context) {
        // A null handler ends the call before any work, so nothing is compressed or sent.
        if (mHandler == null) {
            return;
        }

        // compressImage runs off the calling thread. The handler is passed and the callback is
        // null, so results arrive only as Messages.
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                compressImage(imgPath, context, null, mHandler);
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute();
    }

    /**
     * 行驶证OCR（自定义回调版本）
     *
     * @param imgPath  行驶证文件path
     * @param callback callback
     * @param context  调用者的上下文
     */
    public static void vehicleOcrForCallback(final String imgPath, final ILicenseOcrResultCallback callback,
                                             final Context context) {
        // A null callback exits early in the same way. The handler passed below is null, so
        // results arrive only through the callback methods.
        if (callback == null) {
            return;
        }
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                compressImage(imgPath, context, callback, null);
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute();
    }

    /**
     * 内部方法，执行调用行驶证OCR
     *
     * @param imgPath   File  path
     * @param callback  callback
     * @param context   调用者的上下文
     * @param mHandler  handler
     */
    private static void ocrParse(final String imgPath, final ILicenseOcrResultCallback callback,
                                 final Context context, final Handler mHandler) {
        // success and fail are written in doInBackground and read in onPostExecute. AsyncTask runs
        // onPostExecute after the background step finishes, on the main thread.
        new AsyncTask() {
            private String success;
            private String fail;

            @Override
            protected Object doInBackground(Object[] params) {
                String result;
                // Obtained before the try so the finally block can send it on both the normal and
                // the exception path whenever a handler is present.
                Message message = Message.obtain();
                try {
                    // 核心业务方法
                    result = ocrCore(imgPath, context);

                    // Only rspCod is read from the parsed bean. The raw decrypted JSON string is
                    // what gets delivered, on success and on a server-side failure alike.
                    VehicleOCRRespBean vehicleOCRRespBean = JsonUtil.parse(result, VehicleOCRRespBean.class);
                    if (callback != null) {
                        // A code of "000000" marks success. Any other code, including a missing
                        // one, takes the fail branch and carries the same JSON.
                        if ("000000".equals(vehicleOCRRespBean.getRspCod())) {
                            success = result;
                        } else {
                            fail = result;
                        }
                    }
                    if (mHandler != null) {
                        if ("000000".equals(vehicleOCRRespBean.getRspCod())) {
                            message.arg1 = Constant.OCR_SUCCESS;
                            message.obj = result;
                        } else {
                            message.obj = result;
                            message.arg1 = Constant.OCR_FAIL;
                        }

                    }
                } catch (Exception e) {
                    // An exception replaces server data with fixed text. The callback gets
                    // "数据获取失败！" and the handler gets "获取数据失败！".
                    if (callback != null) {
                        fail = "数据获取失败！";
                    }
                    if (mHandler != null) {
                        message.arg1 = Constant.OCR_FAIL;
                        message.obj = "获取数据失败！";
                    }
                    e.printStackTrace();
                } finally {
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // start runs on the main thread before the background work. With a non-null
                // callback, exactly one of success or fail is always set afterwards, so the caller
                // sees start followed by one outcome.
                if (callback != null) {
                    callback.start();
                }
            }

            @Override
            protected void onPostExecute(Object o) {
                // Both fields are assigned only when callback is non-null. This means the
                // unguarded callback calls here never run with a null callback.
                if (success != null) {
                    callback.success(success);
                } else if (fail != null) {
                    callback.fail(fail);
                }
            }
        }.execute();
    }

    /**
     * 选择一个图片存储路径
     *
     * @return 返回图片存储路径
     */
    private static String getPath(Context context) {
        // Both branches return the same path. mkdirs returns false when the directory already
        // exists, and the path is used either way.
        String path = context.getCacheDir() + "/welvirex/compress/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * 行驶证OCR 核心方法
     *
     * @param imgPath 图片路径
     * @param context 调用者的上下文
     * @return 获取到的行驶证数据
     */
    private static String ocrCore(String imgPath, Context context) throws Exception {
        // 加密参数
        BusinessOCRBean businessOCRBean = new BusinessOCRBean();
        // 设置及时流水号
        businessOCRBean.setSerialNo(AppToolUtil.getSerialNo());
        businessOCRBean.setsAuthType(Constant.OS_TYPE);
        String privateKey = PropertyUtil.getXLPrivateKey(context);
        String publicKey = PropertyUtil.getXLPublicKey(context);
        // One helper is built from the XL key pair. It encrypts and signs the request and later
        // decrypts the reply.
        RSAHelper rsaHelper = new RSAHelper();
        rsaHelper.initKey(privateKey, publicKey);

        // The request JSON is encrypted as UTF-8 bytes. Android's Base64.DEFAULT output contains
        // line breaks.
        String encrypt = Base64.encodeToString(rsaHelper.encryptRSA(JsonUtil.toJson(businessOCRBean).getBytes("UTF-8"), false, "UTF-8"), Base64.DEFAULT);

        BaseFileOpImageBean baseImageBean = new BaseFileOpImageBean();
        baseImageBean.setOperId(PreUtil.getXLOperid(context));
        baseImageBean.setInsId(PreUtil.getXLInsid(context));

        Logger.i("XLLog", "（Business OCR）您的insid是：" + PreUtil.getXLInsid(context));
        Logger.i("XLLog", "（Business OCR）您的operid是：" + PreUtil.getXLOperid(context));

        // Signs the same serialized JSON that was encrypted. The serial number is set once above,
        // so both calls to toJson produce matching text.
        String sign = Base64.encodeToString(rsaHelper.signRSA(JsonUtil.toJson(businessOCRBean).getBytes("UTF-8"), false, "UTF-8"), Base64.DEFAULT);

        baseImageBean.setEncrypt(encrypt);
        baseImageBean.setSign(sign);
        baseImageBean.setCompressFlag("01");
        // The file read here is the compressed copy handed over by compressImage, not the caller's
        // original image.
        baseImageBean.setImgStr(Base64Utils.encodeFile(imgPath));

        // 发送行驶证图片Base64数据到服务器
        String result = HttpUtil.doPost(Constant.XL_SERVER_URL + "drivingLicenseOcr.do", JsonUtil.toJson(baseImageBean));
        Logger.i("XLLog", "result:: " + result);
        ResponseBean responseBean = JsonUtil.parse(result, ResponseBean.class);
        // 使用私钥解密
        result = new String(rsaHelper.decryptRSA(Base64.decode(responseBean.getEncrypt(), Base64.DEFAULT), false, "UTF-8"), "UTF-8");

        return result;
    }

    /**
     * Luban包——图片压缩
     */
    private static void compressImage(final String imgPath, final Context context,
                                      final ILicenseOcrResultCallback callback,
                                      final Handler mHandler) {
        // Compresses the image into the cache directory from getPath, with 100 passed to Luban as
        // the ignoreBy size. OCR starts only from onSuccess, so a compression error never reaches
        // the server.
        Luban.with(context)
                .load(imgPath)                 // 传入要压缩的图片
                .ignoreBy(100)      // 忽略不压缩图片的大小
                .setTargetDir(getPath(context))       // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or any path ending in .gif in any letter
                        // case. For example, "scan.GIF" gives false and "scan.jpg" gives true.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Starts the OCR request on the compressed file's absolute path, passing
                        // the same callback and handler through unchanged.
                        ocrParse(file.getAbsolutePath(), callback, context, mHandler);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.fail("数据获取失败！");
                        }
                        if (mHandler != null) {
                            // Builds a Message with what 0, arg1 OCR_FAIL and arg2 0, so handlers
                            // can read the status from arg1 just as they do for ocrParse's
                            // messages.
                            mHandler.obtainMessage(0, Constant.OCR_FAIL, 0, "获取数据失败！").sendToTarget();
                        }
                    }
                }).launch();
    }
}
