/*
 * Sends an ID card image to the server for OCR and delivers the result to a Handler as one
 * Message. decryptData does all its work on a new thread. It builds a request bean, encrypts the
 * bean's JSON with the public key and signs the same JSON with the private key. It posts these
 * with the Base64 image, then decrypts the reply's encrypt field with the private key. Every path
 * ends in a single sendMessage whose arg1 is OCR_SUCCESS or OCR_FAIL.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseImageBean;
import com.welvirex.faceauth.bean.IDCardBean;
import com.welvirex.faceauth.bean.IDCardDecryptDataBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.utils.AppToolUtil;
import com.welvirex.faceauth.utils.Base64Utils;
import com.welvirex.faceauth.utils.JsonUtil;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.PropertyUtil;
import com.welvirex.faceauth.utils.RSAUtils;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

public class IDCardDecryptAPI {

    /**
     * Holds the rspMsg of the latest request the server refused. It is static and shared by every
     * call, and the exception path leaves it untouched, so it can still hold text from an earlier
     * request.
     */
    public static String errorMsg = "";

    /**
     * 身份证数据解密。
     *
     * @param file 身份证字节流
     * @param mHandler handler 用于显示结果
     * @param context activity上下文
     */
    public static void decryptData(final byte[] file, final Handler mHandler,final Context context) {
        // Each call starts its own thread, so calls made close together run in parallel and may
        // finish in any order. mHandler must be non-null because the finally block uses it without
        // a check.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Obtained before the try so the finally block has a message to send on every
                // path, including after an exception.
                Message message = Message.obtain();
                try {
                    // 请求参数
                    IDCardBean idCardBean = new IDCardBean(Constant.SERVICE_NO, Constant.OS_TYPE, PreUtil.getRelationId(context));
                    // 设置及时流水号
                    idCardBean.setSerialNo(AppToolUtil.getSerialNo());
                    // The public key encrypts the request, and the private key both signs it and
                    // later decrypts the reply.
                    String privateKey = PropertyUtil.getPrivateKey(context);
                    String publicKey = PropertyUtil.getPublicKey(context);

                    Logger.i("XLLog","您的请求参数是：" + JsonUtil.toJson(idCardBean));
                    // 使用公钥加密
                    String encrypt = RSAUtils.encryptByPublicKey(JsonUtil.toJson(idCardBean), publicKey);

                    BaseImageBean baseImageBean = new BaseImageBean();
                    baseImageBean.setOperId(PreUtil.getFinOperid(context));
                    baseImageBean.setInsId(PreUtil.getFinInsid(context));

                    Logger.i("XLLog","（身份证数据解密）您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i("XLLog","（身份证数据解密）您的operid是：" + PreUtil.getFinOperid(context));

                    // The signature covers the same JSON that was encrypted, because the serial
                    // number is set only once above. encodeBase64 with false gives unchunked
                    // Base64, which is then read as a UTF-8 string.
                    String sign = StringUtils.newStringUtf8(Base64.encodeBase64(RSAUtils.signRSA(JsonUtil
                            .toJson(idCardBean).getBytes("UTF-8"), false, "utf-8", privateKey), false));


                    baseImageBean.setEncrypt(encrypt);
                    baseImageBean.setSign(sign);
                    baseImageBean.setImgDataStr(Base64Utils.encode(file));

                    // 发送身份证图片Base64数据到服务器
                    String result = HttpUtil.getInstance().postImgStr(Constant.SERVER_URL + "parse/idCard_ocr.do", baseImageBean);

                    Logger.i("XLLog","（身份证服务器返回）请求返回的数据为：" + result);

                    // The reply envelope is plain JSON, and only its encrypt field holds the
                    // payload. A failure in the request, parsing or decryption goes to catch and
                    // ends as OCR_FAIL with fixed text.
                    ResponseBean responseBean = JsonUtil.parse(result, ResponseBean.class);
                    // 使用私钥解密
                    result = RSAUtils.decryptByPrivateKey(responseBean.getEncrypt(), privateKey);

                    IDCardDecryptDataBean idCardDecryptDataBean = JsonUtil.parse(result,IDCardDecryptDataBean.class);
                    // Only an rspCod of "000000" counts as success, and then obj carries
                    // getIdCardOcrContent. Any other code sends the server's rspMsg instead.
                    if ("000000".equals(idCardDecryptDataBean.getRspCod())) {
                        message.obj = idCardDecryptDataBean.getIdCardOcrContent();
                        message.arg1 = Constant.OCR_SUCCESS;
                    } else {
                        errorMsg = idCardDecryptDataBean.getRspMsg();
                        message.obj = errorMsg;
                        message.arg1 = Constant.OCR_FAIL;
                    }
                } catch (Exception e) {
                    message.arg1 = Constant.OCR_FAIL;
                    message.obj = "获取数据失败！";
                    e.printStackTrace();
                } finally {
                    mHandler.sendMessage(message);
                }
            }
        }).start();
    }
}
