/*
 * Sends a name, ID number, document type and validity dates for server-side verification on a
 * background thread and posts the verdict to a Handler. The JSON of CardAuthBean is encrypted with
 * the fin public key and signed with the fin private key. Both go into a BaseBean with the fin
 * operator and institution ids from preferences. The reply's encrypt field is decrypted with the
 * private key. An rspCod of "000000" gives arg1 PARSE_SUCCESS with the result, and every other
 * outcome gives arg1 1 with an error text.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseBean;
import com.welvirex.faceauth.bean.CardAuthBean;
import com.welvirex.faceauth.bean.CardAuthRspBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.utils.AppToolUtil;
import com.welvirex.faceauth.utils.JsonUtil;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.PropertyUtil;
import com.welvirex.faceauth.utils.RSAUtils;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

/**
 * Description: 防hack验证
 */

public class CardAuthAPI {

    /**
     * Holds the last failure message. It is static and shared by all calls, and each new failure
     * overwrites it.
     */
    public static String errorMsg = "";

    /**
     * type is sent as authType, and from/end are sent as validFrom/validEnd. The method returns at
     * once, and the result arrives on mHandler.
     */
    public static void cardAuth(final String name, final String idcard, final String type,
                                final String from, final String end, final Handler mHandler,
                                final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                try {

                    CardAuthBean cardAuthBean = new CardAuthBean();
                    cardAuthBean.setSerialNo(AppToolUtil.getSerialNo());
                    cardAuthBean.setAuthType(type);
                    cardAuthBean.setIdNumber(idcard);
                    // No image is sent for this check; the image field stays empty.
                    cardAuthBean.setImgData("");
                    cardAuthBean.setName(name);
                    cardAuthBean.setValidEnd(end);
                    cardAuthBean.setValidFrom(from);

                    String privateKey = PropertyUtil.getPrivateKey(context);
                    String publicKey = PropertyUtil.getPublicKey(context);
                    String encrypt = RSAUtils.encryptByPublicKey(JsonUtil.toJson(cardAuthBean),
                            publicKey);

                    BaseBean baseBean = new BaseBean();
                    baseBean.setOperId(PreUtil.getFinOperid(context));
                    baseBean.setInsId(PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（防hack）您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（防hack）您的operid是：" + PreUtil.getFinOperid(context));
                    // Signs the same JSON that was encrypted above. The Base64 output is unchunked
                    // and converted to a UTF-8 String.
                    String sign = StringUtils.newStringUtf8(Base64.encodeBase64(RSAUtils.signRSA(
                            JsonUtil.toJson(cardAuthBean).getBytes("UTF-8"), false, "utf-8",
                            privateKey), false));



                    baseBean.setEncrypt(encrypt);
                    baseBean.setSign(sign);


                    // Posts only the encrypted and signed envelope, with no image or file part.
                    String response = HttpUtil.getInstance().postStr(Constant.SERVER_URL + "cardAuth.do", baseBean);
                    ResponseBean responseBean = JsonUtil.parse(response, ResponseBean.class);
                    String decryptData = RSAUtils.decryptByPrivateKey(
                            responseBean.getEncrypt(),
                            privateKey);
                    Logger.i(Constant.LOG_TAG, "（防hack）请求返回的数据为：" + decryptData);
                    CardAuthRspBean bean = JsonUtil.parse(decryptData, CardAuthRspBean.class);
                    // The literal comes first so that a null rspCod fails the check without
                    // throwing.
                    if ("000000".equals(bean.getRspCod())) {
                        msg.arg1 = Constant.PARSE_SUCCESS;
                        msg.obj = bean.getResult();
                    } else {
                        errorMsg = bean.getRspMsg();
                        msg.obj = errorMsg;
                        // The literal 1 equals Constant.OCR_FAIL, so callers can treat any
                        // non-zero arg1 as failure.
                        msg.arg1 = 1;
                    }

                } catch (Exception e) {
                    msg.arg1 = 1;
                    msg.obj = "获取数据失败！";
                    e.printStackTrace();
                } finally {
                    // Sends exactly one message on every path that enters the try.
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }
}
