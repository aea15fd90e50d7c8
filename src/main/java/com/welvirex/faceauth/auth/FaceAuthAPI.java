/*
 * Uploads the face image at filePath together with a name and ID number for a face-to-ID match on
 * a background thread and reports to a Handler. The request bean is encrypted and signed with the
 * fin key pair. HttpUtil.requestServer sends the file under the field "hackCheckImg" along with
 * the BaseBean. Outcomes: arg1 0 with the decrypted reply JSON, arg1 2 with FILE_NOT_FOUND when
 * the helper reports a missing file, or arg1 2 with a generic message on any exception. No rspCod
 * check is made here, so the caller must read the verdict from the JSON.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseBean;
import com.welvirex.faceauth.bean.FaceCardMatchBean;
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
 * Description: 人脸验证
 */

public class FaceAuthAPI {

    public static String errorMsg = "";


    public static void faceMatch(final String idcard, final String name, final String filePath,
                                 final Handler mHandler, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request bean and both keys are prepared before the try block.
                FaceCardMatchBean matchBean = new FaceCardMatchBean(Constant.SERVICE_NO,
                        Constant.OS_TYPE, "");
                matchBean.setReqSerialNo(AppToolUtil.getSerialNo());
                matchBean.setName(name);
                matchBean.setCidNo(idcard);
                String privateKey = PropertyUtil.getPrivateKey(context);
                String publicKey = PropertyUtil.getPublicKey(context);
                Message msg = Message.obtain();
                try {
                    String encrypt = RSAUtils.encryptByPublicKey(JsonUtil.toJson(matchBean),
                            publicKey);

                    BaseBean baseBean = new BaseBean();
                    baseBean.setOperId(PreUtil.getFinOperid(context));
                    baseBean.setInsId(PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（人脸比对）您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（人脸比对）您的operid是：" + PreUtil.getFinOperid(context));
                    // Signs the same JSON of matchBean that was encrypted above. The Base64 output
                    // is unchunked.
                    String sign = StringUtils.newStringUtf8(Base64.encodeBase64(RSAUtils.signRSA(
                            JsonUtil.toJson(matchBean).getBytes("UTF-8"), false, "utf-8",
                            privateKey), false));
                    baseBean.setEncrypt(encrypt);
                    baseBean.setSign(sign);


                    HttpUtil httpUtil = HttpUtil.getInstance();
                    String url = Constant.SERVER_URL + "hackFaceQuery.do";
                    String response = httpUtil.requestServer(
                            url,
                            filePath,
                            baseBean,
                            "hackCheckImg",
                            context);
                    // The helper signals a missing file with this sentinel string instead of a
                    // server reply, so it is checked before any decryption.
                    if (Constant.FILE_NOT_FOUND.equals(response)) {
                        msg.arg1 = 2;
                        msg.obj = Constant.FILE_NOT_FOUND;
                        // Returning inside the try still runs the finally block, so the Handler
                        // gets this message.
                        return;
                    }


                    ResponseBean responseBean = JsonUtil.parse(response, ResponseBean.class);
                    String decryptData = RSAUtils.decryptByPrivateKey(
                            responseBean.getEncrypt(),
                            privateKey);
                    Logger.i(Constant.LOG_TAG, "（人脸比对）请求返回的数据为：" + decryptData);

                    // arg1 0 only means the reply was received and decrypted, not that the faces
                    // matched. The JSON is passed on unparsed.
                    msg.arg1 = 0;
                    msg.obj = decryptData;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.arg1 = 2;
                    msg.obj = "数据请求失败！";
                } finally {
                    // Sends the message on each path through the try, including the early return.
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }
}
