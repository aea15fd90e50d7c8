/*
 * Runs bank card OCR in two chained background stages. A public entry point starts an AsyncTask
 * that hands the image to Luban, which compresses it into the app cache. Luban's success listener
 * then starts a second AsyncTask that encrypts and signs a request, uploads the compressed image
 * and decrypts the server reply. Each entry point fills one result channel, a Handler or an
 * ILicenseOcrResultCallback, and passes null for the other, so every later step checks both. The
 * decrypted reply counts as success when its code is "000000"; otherwise the caller gets that
 * reply or a fixed error text.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseImageBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.bean.VehicleOCRRespBean;
import com.welvirex.faceauth.bean.XLBankOCRReqBean;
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
 * 银行卡OCR识别
 */

public class XLCardAPI {

    /**
     * 识别银行卡，结果通过Handler返回
     **/
    public static void xlCardOcrForHandler(final String imgPath, final Handler mHandler, final Context context) {
        // Without a Handler there is nowhere to deliver the result, so no work is started at all.
        if (mHandler == null) return;
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // Passes null for the callback so that only the Handler hears the outcome, from
                // ocrParse or from the compression error branch.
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
     * 识别银行卡，结果通过回调返回
     **/
    public static void xlCardOcrForCallback(final String imgPath, final ILicenseOcrResultCallback callback,
                                            final Context context) {
        if (callback == null) return;
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // Passes null for the Handler so that only the callback is notified.
                compressImage(imgPath, context, callback, null);
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute();
    }

    private static void ocrParse(final String imgPath, final ILicenseOcrResultCallback callback,
                                 final Context context, final Handler mHandler) {

        new AsyncTask() {
            // success and fail are written on the background thread and read in onPostExecute.
            // They are assigned only when callback is non-null, so onPostExecute never calls into
            // a null callback.
            private String success;
            private String fail;

            @Override
            protected Object doInBackground(Object[] params) {
                // The obtained message has what 0. arg1 carries OCR_SUCCESS or OCR_FAIL and obj
                // carries the text, the same layout as the message built in compressImage's
                // onError.
                Message message = Message.obtain();
                try {
                    // Any exception from encryption, the HTTP call, decryption or parsing lands in
                    // the catch below and is turned into a failure.
                    String ret = ocrCore(imgPath, context);
                    VehicleOCRRespBean ocrBean = JsonUtil.parse(ret, VehicleOCRRespBean.class);
                    if (callback != null) {
                        // "000000" is the success code. Any other code still forwards the full
                        // decrypted reply, so the caller can read the server's message.
                        if ("000000".equals(ocrBean.getRspCod())) {
                            success = ret;
                        } else {
                            fail = ret;
                        }
                    }

                    if (mHandler != null) {
                        if ("000000".equals(ocrBean.getRspCod())) {
                            message.arg1 = Constant.OCR_SUCCESS;
                            message.obj = ret;
                        } else {
                            message.obj = ret;
                            message.arg1 = Constant.OCR_FAIL;
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        fail = "数据获取失败！";
                    }
                    if (mHandler != null) {
                        message.arg1 = Constant.OCR_FAIL;
                        message.obj = "获取数据失败！";
                    }
                    e.printStackTrace();
                } finally {
                    // Sending from finally gives the Handler exactly one message, whether the
                    // request succeeded, returned an error code or threw.
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.start();
                }

            }

            @Override
            protected void onPostExecute(Object o) {
                // success takes precedence over fail. When neither is set, as in a Handler-only
                // call, nothing happens.
                if (success != null) {
                    callback.success(success);
                } else if (fail != null) {
                    callback.fail(fail);
                }
            }
        }.execute();
    }


    /**
     * mkdirs returns false when the folder already exists, and the same cache-dir path ending in
     * "/welvirex/compress/" is returned either way.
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
     * 银行卡OCR核心方法
     */
    private static String ocrCore(String imgPath, Context context) throws Exception {
        //组装请求报文参数
        XLBankOCRReqBean bean = new XLBankOCRReqBean();
        // The request bean carries only a serial number and the OS auth type. Its JSON is both
        // RSA-encrypted and RSA-signed, and both results travel Base64-encoded in imgBean beside
        // the image.
        bean.setSerialNo(AppToolUtil.getSerialNo());
        bean.setsAuthType(Constant.OS_TYPE);
        //构建RSA私钥和公钥用于加密
        String priKey = PropertyUtil.getXLPrivateKey(context);
        String pubKey = PropertyUtil.getXLPublicKey(context);
        RSAHelper rsaHelper = new RSAHelper();
        // One helper holds both keys and is reused to encrypt, sign and later decrypt the reply.
        rsaHelper.initKey(priKey, pubKey);

        //加密入参并组装成请求报文
        byte[] enc = rsaHelper.encryptRSA(JsonUtil.toJson(bean).getBytes("UTF-8"), false, "UTF-8");
        // Base64.DEFAULT inserts line breaks, so the encrypt and sign strings can span several
        // lines.
        String encry = Base64.encodeToString(enc, Base64.DEFAULT);
        //图片包
        BaseImageBean imgBean = new BaseImageBean();
        //设置operId和insId
        imgBean.setOperId(PreUtil.getFinOperid(context));
        // operId and insId come from stored preferences and sit outside the encrypted payload.
        imgBean.setInsId(PreUtil.getFinInsid(context));
        Logger.i("XLLog", "（XLBANK OCR）您的insid是：" + PreUtil.getFinInsid(context));
        Logger.i("XLLog", "（XLBANK OCR）您的operid是：" + PreUtil.getFinOperid(context));

        //获取签名后的数据
        byte[] inSign = rsaHelper.signRSA(JsonUtil.toJson(bean).getBytes("UTF-8"), false, "UTF-8");
        String sign = Base64.encodeToString(inSign, Base64.DEFAULT);
        //压入请求参数
        imgBean.setEncrypt(encry);
        imgBean.setSign(sign);

        //压入请求图片
        imgBean.setImgDataStr(Base64Utils.encodeFile(imgPath));

        Logger.i("XLLog", "加密的请求报文" + JsonUtil.toJson(bean));

        String result = HttpUtil.getInstance().postImgStr(Constant.XL_SERVER_URL + "bankCardOcr.do", imgBean);
        Logger.i("XLLog", "result:: " + result);
        // The reply's encrypt field holds Base64 ciphertext. It is decoded, decrypted and returned
        // as the UTF-8 text that ocrParse reads rspCod from.
        ResponseBean responseBean = JsonUtil.parse(result, ResponseBean.class);
        byte[] dec = rsaHelper.decryptRSA(Base64.decode(responseBean.getEncrypt(), Base64.DEFAULT), false, "UTF-8");
        String back = new String(dec, "UTF-8");
        Logger.i("XLLog", "（XLBANK OCR）请求返回的数据已解密");
        return back;
    }

    private static void compressImage(final String imgPath, final Context context,
                                      final ILicenseOcrResultCallback callback, final Handler mHandler) {
        // Output goes to getPath's directory. ignoreBy(100) tells Luban to leave files under 100
        // KB uncompressed.
        Luban.with(context)
                .load(imgPath)
                .ignoreBy(100)
                .setTargetDir(getPath(context))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Accepts only non-empty paths that do not end in .gif after lower-casing,
                        // so "scan.GIF" is rejected too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件

                        ocrParse(file.getAbsolutePath(), callback, context, mHandler);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (callback != null) {
                            // Uses the same texts as ocrParse's catch branch, so callers see one
                            // failure shape from both stages.
                            callback.fail("数据获取失败！");
                        }
                        if (mHandler != null) {
                            // Builds a message with what 0, arg1 OCR_FAIL, arg2 0 and the error
                            // text as obj, matching what ocrParse sends.
                            mHandler.obtainMessage(0, Constant.OCR_FAIL, 0, "获取数据失败！").sendToTarget();
                        }
                    }
                }).launch();
    }

}
