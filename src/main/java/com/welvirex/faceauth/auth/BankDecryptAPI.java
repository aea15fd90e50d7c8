/*
 * Sends a bank card image for server-side OCR on a background thread and reports the outcome to a
 * Handler. The request bean is serialised to JSON, encrypted with the public key and signed with
 * the private key, and the image goes along as a Base64 string. The reply's encrypt field is
 * decrypted with the same private key and parsed, and only a response code of "000000" counts as
 * success. One Message is sent from the finally block whether the call succeeds, the server
 * reports an error or an exception is thrown.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BankDecryptDataBean;
import com.welvirex.faceauth.bean.BankReqBean;
import com.welvirex.faceauth.bean.BaseImageBean;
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

/**
 * Description: 银行卡解密
 */

public class BankDecryptAPI {

    /**
     * Holds the last server error text from a non-success reply. It is static, so every call
     * shares it, and the most recent failure overwrites it. A success does not reset it.
     */
    public static String errorMsg = "";


    /**
     * Returns at once. On success the Handler gets arg1 = OCR_SUCCESS, obj = OCR content and arg2
     * = layout. Otherwise it gets arg1 = OCR_FAIL with an error text in obj.
     */
    public static void decryptData(final byte[] file, final Handler mHandler, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {
                    BankReqBean bankReqBean = new BankReqBean(Constant.SERVICE_NO, Constant.OS_TYPE, "");
                    bankReqBean.setSerialNo(AppToolUtil.getSerialNo());

                    String privateKey = PropertyUtil.getPrivateKey(context);
                    String publicKey = PropertyUtil.getPublicKey(context);
                    // The signature below is computed over the same JSON text that is encrypted
                    // here. Both use keys from the fin key pair.
                    String encrypt = RSAUtils.encryptByPublicKey(JsonUtil.toJson(bankReqBean),
                            publicKey);

                    BaseImageBean baseBean = new BaseImageBean();
                    baseBean.setOperId(PreUtil.getFinOperid(context));
                    baseBean.setInsId(PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（银行卡数据解密）您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（银行卡数据解密）您的operid是：" + PreUtil.getFinOperid(context));
                    // The signature bytes are Base64 encoded without line chunking (the false
                    // flag) and then turned into a UTF-8 String.
                    String sign = StringUtils.newStringUtf8(Base64.encodeBase64(RSAUtils.signRSA(
                            JsonUtil.toJson(bankReqBean).getBytes("UTF-8"), false, "utf-8",
                            privateKey), false));


                    baseBean.setEncrypt(encrypt);
                    baseBean.setSign(sign);
                    baseBean.setImgDataStr(Base64Utils.encode(file));


                    String response = HttpUtil.getInstance().postImgStr(Constant.SERVER_URL + "parse/bank_ocr.do",
                            baseBean);
                    Logger.i(Constant.LOG_TAG, "（银行卡服务器返回）请求返回的数据为：" + response);
                    // Only the outer reply's encrypt field is used. Any exception from parsing or
                    // decryption drops to the catch and becomes OCR_FAIL.
                    ResponseBean responseBean=JsonUtil.parse(response,ResponseBean.class);
                    String decryptData = RSAUtils.decryptByPrivateKey(
                            responseBean.getEncrypt(),
                            privateKey);
                    Logger.i(Constant.LOG_TAG, "（银行卡数据解密）请求返回的数据已解密");

                    BankDecryptDataBean dataBean = JsonUtil.parse(decryptData,
                            BankDecryptDataBean.class);
                    // The literal goes first so that a null rspCod simply fails the check instead
                    // of throwing.
                    if ("000000".equals(dataBean.getRspCod())) {
                        msg.obj = dataBean.getBankOcrContent();
                        msg.arg1 = Constant.OCR_SUCCESS;
                        msg.arg2 = dataBean.getLayout();
                    } else {
                        errorMsg = dataBean.getRspMsg();
                        msg.obj = errorMsg;
                        msg.arg1 = Constant.OCR_FAIL;
                    }
                } catch (Exception e) {
                    // The caller only sees this generic text; the exception detail is printed but
                    // not passed on.
                    msg.arg1 = Constant.OCR_FAIL;
                    msg.obj = "获取数据失败！";
                    e.printStackTrace();
                } finally {
                    // Runs on every path. The Message is obtained before the try, so it always
                    // exists here.
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }
}
