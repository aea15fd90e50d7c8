/*
 * Runs business-license OCR against the XL server in two forms. The Handler variant sends the
 * original image from a plain thread. The callback variant first compresses the image with Luban
 * and then runs the request in an AsyncTask. Both use ocrCore, which encrypts and signs the
 * request with the XL key pair through one RSAHelper, attaches the image bytes, posts JSON and
 * decrypts the reply. A reply counts as success only when its rspCod is "000000"; otherwise the
 * decrypted reply itself becomes the failure payload.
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
import com.welvirex.faceauth.bean.BusinessOCRRespBean;
import com.welvirex.faceauth.bean.ResponseBean;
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
 * Description: 营业执照
 */

public class BusinessLicenseAPI {


    /**
     * Handler variant. For any server answer, obj is the decrypted JSON string, and only arg1
     * tells OCR_SUCCESS from OCR_FAIL. When an exception is thrown, obj is a fixed message
     * instead.
     */
    public static void licenseOcr(final String imgPath, final Handler mHandler, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {
                    String resDecryptData = ocrCore(imgPath, context);
                    // The reply is parsed here only to read rspCod. The caller receives the raw
                    // decrypted string and does its own parsing.
                    if ("000000".equals(JsonUtil.parse(resDecryptData,
                            BusinessOCRRespBean.class).getRspCod())) {
                        msg.arg1 = Constant.OCR_SUCCESS;
                        msg.obj = resDecryptData;
                    } else {
                        msg.obj = resDecryptData;
                        msg.arg1 = Constant.OCR_FAIL;
                    }
                } catch (Exception e) {
                    msg.arg1 = Constant.OCR_FAIL;
                    msg.obj = "获取数据失败！";
                    e.printStackTrace();
                } finally {
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * A null callback means nothing is done. When compression succeeds, the callback gets start()
     * and then success or fail. When compression fails, only fail is called.
     */
    public static void licenseOcr(final String imgPath, final ILicenseOcrResultCallback callback,
                                  final Context context) {
        if (null == callback) {
            return;
        }
        AsyncTask<Void, Void, Object> compressTask = new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Void... params) {
                // compressImage only starts Luban. Its result arrives later through the listener,
                // which chains into ocrParse.
                compressImage(imgPath, context, callback);
                return null;
            }
        };
        compressTask.execute();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread, so callback.start and the final
     * success or fail reach the UI thread, while the network call runs in doInBackground. The
     * success and fail fields carry the result from the background step to onPostExecute.
     */
    private static void ocrParse(final String imgPath, final ILicenseOcrResultCallback callback,
                                 final Context context) {
        AsyncTask<Void, Void, Object> task = new AsyncTask<Void, Void, Object>() {
            private String success;
            private String fail;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.start();
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    String resDecryptData = ocrCore(imgPath, context);
                    if ("000000".equals(JsonUtil.parse(resDecryptData,
                            BusinessOCRRespBean.class).getRspCod())) {
                        success = resDecryptData;
                    } else {
                        fail = resDecryptData;
                    }
                } catch (Exception e) {
                    fail = "数据获取失败！";
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // A non-null success picks success. Otherwise fail holds either the server's error
                // reply or the generic message.
                if (success != null) {
                    callback.success(success);
                } else {
                    callback.fail(fail);
                }
            }
        };
        task.execute();
    }

    /**
     * Gives the cache directory plus "/welvirex/compress/" whether or not mkdirs created it.
     * mkdirs returns false when the directory already exists.
     */
    private static String getPath(Context context) {
        String path = context.getCacheDir() + "/welvirex/compress/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Throws on any failure, and both callers turn an exception into a failure result. The request
     * carries a fresh serial number and OS_TYPE as its auth type.
     */
    private static String ocrCore(String imgPath, Context context) throws Exception {
        BusinessOCRBean businessOCRBean = new BusinessOCRBean();
        businessOCRBean.setSerialNo(AppToolUtil.getSerialNo());
        businessOCRBean.setsAuthType(Constant.OS_TYPE);

        String privateKey = PropertyUtil.getXLPrivateKey(context);
        String publicKey = PropertyUtil.getXLPublicKey(context);
        RSAHelper helper = new RSAHelper();
        // This one helper holds both keys. It encrypts and signs the request and later decrypts
        // the reply, so it must span the whole call.
        helper.initKey(privateKey, publicKey);
        byte[] encryptByte = helper.encryptRSA(
                JsonUtil.toJson(businessOCRBean).getBytes("UTF-8"),
                false, "UTF-8");
        // Android's Base64.DEFAULT adds line breaks to the output. The signature below is encoded
        // the same way.
        String encrypt = Base64.encodeToString(encryptByte, Base64.DEFAULT);

        BaseFileOpImageBean baseBean = new BaseFileOpImageBean();
        baseBean.setOperId(PreUtil.getXLOperid(context));
        baseBean.setInsId(PreUtil.getXLInsid(context));
        Logger.i(Constant.LOG_TAG, "（Business OCR）您的insid是：" + PreUtil.getXLInsid(context));
        Logger.i(Constant.LOG_TAG, "（Business OCR）您的operid是：" + PreUtil.getXLOperid(context));
        // The signature is computed over the same JSON text of businessOCRBean that was encrypted
        // above.
        byte[] data = JsonUtil.toJson(businessOCRBean).getBytes("UTF-8");
        byte[] signData = helper.signRSA(data, false, "UTF-8");
        String sign = Base64.encodeToString(signData, Base64.DEFAULT);


        baseBean.setEncrypt(encrypt);
        baseBean.setSign(sign);
        // The image bytes are read from imgPath and sent along with the compress flag "01".
        baseBean.setCompressFlag("01");
        byte[] imgdata = Base64Utils.encodeFile(imgPath);
        baseBean.setImgStr(imgdata);
        String response = HttpUtil.doPost(Constant.XL_SERVER_URL + "businessLicenseOcr.do",
                JsonUtil.toJson(baseBean));

        ResponseBean bean = JsonUtil.parse(response, ResponseBean.class);

        // The reply's encrypt field is Base64 decoded and then RSA decrypted, and the plaintext is
        // read as UTF-8 JSON.
        byte[] encryData = Base64.decode(bean.getEncrypt(), Base64.DEFAULT);
        byte[] plainTextData = helper.decryptRSA(encryData, false, "UTF-8");
        String resDecryptData = new String(plainTextData, "UTF-8");
        Logger.i(Constant.LOG_TAG, "（Business OCR）请求返回的数据为：" + resDecryptData);
        return resDecryptData;
    }

    private static void compressImage(String imgPath, final Context context,
                                      final ILicenseOcrResultCallback callback) {
        // ignoreBy(100) makes Luban leave images under 100 KB uncompressed. The filter skips
        // compression for empty paths and for paths ending in ".gif" in any letter case.
        Luban.with(context)
                .load(imgPath)
                .ignoreBy(100)
                .setTargetDir(getPath(context))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) ||
                                path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();
                        // The compressed file's path, not the original imgPath, goes to ocrParse.
                        ocrParse(path, callback, context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the flow here, and callback.start is never
                        // called.
                        callback.fail("数据获取失败！");
                    }
                }).launch();

    }
}
